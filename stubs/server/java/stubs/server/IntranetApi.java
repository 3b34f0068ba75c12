/*
 * Stand-in for the company's intranet server, which can't be had here (started by
 * IntranetStubServer, next to the stand-in for its OpenID Connect sign-in service). It serves the
 * endpoints the app's Retrofit clients declare, with the JSON field names the app's Remote* classes
 * read, plus the URLs the app builds itself (documents, images, PDFs), /app-update.json, /academy
 * and the pages behind the web-view URLs. State lives in memory, loaded from the data file; what
 * the app sends is validated, stored and shows in every list that reads it; deletes remove; badges
 * are counted from the state. Uploaded files are kept in memory and served back at their URLs;
 * files only named in the data are generated (one-colour images, one-page PDFs).
 *
 * "{base}" in any string of a response becomes http://<Host header>, e.g. http://demo.localhost:8089.
 *
 * received(kind) kinds: absences, expenses, tasks, task_done, time_entries, timesheet_submissions,
 * work_reports, quality_reports, survey_answers, enrollment_answers, ideas, damage_reports,
 * job_applications, timestamps, telemetry, support_info, chat_token_requests, deletes.
 * Uploaded files appear there as {part, filename, content_type, size, stored_name}.
 */
package stubs.server;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.stream.Collectors;

final class IntranetApi {
    private static final int TIMELOG_PAGE_SIZE = 5;
    private static final Map<String, Object> OK = Map.of("success", true);

    private final Map<String, Object> data;
    private final Map<String, List<Map<String, Object>>> received = new LinkedHashMap<>();
    private final Map<String, Http.Part> files = new LinkedHashMap<>();
    private final Supplier<String> idpUrl;
    private int uploads;

    IntranetApi(Path dataFile, Supplier<String> idpUrl) throws IOException {
        Object parsed = Http.fromJson(Files.readString(dataFile));
        if (!(parsed instanceof Map)) throw new IOException(dataFile + " must hold a JSON object");
        this.data = map(parsed);
        this.idpUrl = idpUrl;
    }

    synchronized Map<String, Object> user() {
        return map(Http.normalize(obj("user")));
    }

    synchronized List<Map<String, Object>> received(String kind) {
        return maps(Http.normalize(received.getOrDefault(kind, List.of())));
    }

    Http.Router router(Predicate<String> tokenValid) {
        return new Http.Router(tokenValid, this)
                // public: no login needed
                .open("GET", "/client-config", r -> {
                    Map<String, Object> c = map(Http.normalize(obj("client_config")));
                    c.put("idp_url", idpUrl.get());
                    return c;
                })
                .open("GET", "/app-update.json", r -> obj("app_update"))
                .open("GET", "/academy", r -> Http.Resp.html(page("Academy", "Courses and learning material.")))
                .open("GET", "/webview/{name}", r -> Http.Resp.html(page(r.var("name"), "Web module of the intranet.")))
                .open("GET", "/files/{name}", r -> Http.file(files.get(r.var("name")), r.var("name"), r.var("name")))
                .open("GET", "/damageLocationSuggestions.json", r -> list("damage_locations"))
                .open("GET", "/api/v2/app/news-categories/public", r -> list("news_categories"))
                .open("GET", "/api/v2/app/news/public", r -> newsList(r, true))
                .open("GET", "/api/v2/app/news/public/documents/{id}", this::newsDocument)
                .open("GET", "/api/v2/app/news/public/{id}", r -> newsContent(r, true))
                .open("GET", "/api/v2/app/jobs/public/all", r -> jobs(true))
                .open("GET", "/api/v2/app/jobs/public/{id}", r -> jobContent(r, true))
                .open("POST", "/api/app/job/public/apply/{id}", r -> jobApplication(r, true))
                // user, badges, chat, telemetry
                .auth("GET", "/api/me", r -> obj("user"))
                .auth("GET", "/api/badges", r -> badges())
                .auth("POST", "/api/app/chat/v1/token", r -> {
                    record("chat_token_requests", m("user_id", uid()));
                    return m("token", "sb-" + UUID.randomUUID(), "expires_at", System.currentTimeMillis() + 86_400_000L);
                })
                .auth("POST", "/api/app/telemetry/update-device-info", r -> {
                    Map<String, Object> b = jsonObject(r);
                    if (b.get("os") == null || b.get("app_version") == null) throw new Http.Fail(400, "os and app_version are required");
                    record("telemetry", b);
                    return OK;
                })
                .auth("POST", "/api/app/telemetry/support", r -> {
                    record("support_info", jsonObject(r));
                    return OK;
                })
                // news and jobs
                .auth("GET", "/api/v2/app/news-categories", r -> list("news_categories"))
                .auth("GET", "/api/v2/app/news", r -> newsList(r, false))
                .auth("GET", "/api/v2/app/news/{id}", r -> newsContent(r, false))
                .auth("GET", "/api/v2/app/jobs/all", r -> jobs(false))
                .auth("GET", "/api/v2/app/jobs/{id}", r -> jobContent(r, false))
                .auth("POST", "/api/app/job/apply/{id}", r -> jobApplication(r, false))
                // quality reports
                .auth("GET", "/api/reports/create", r -> list("quality_customers"))
                .auth("GET", "/api/reports/pdf/{id}", r -> {
                    Map<String, Object> s = need("quality_reports", r.id("id"));
                    return Http.file(null, "report.pdf", "Quality report " + s.get("customerName") + " - " + s.get("taskName"));
                })
                .auth("GET", "/api/reports", r -> {
                    List<Map<String, Object>> l = new ArrayList<>(list("quality_reports"));
                    l.sort(Comparator.comparing((Map<String, Object> x) -> str(x.get("submitted_at"))).reversed());
                    return m("data", l);
                })
                .auth("POST", "/api/reports", this::qualityReport)
                // time tracking
                .auth("GET", "/api/app/timelog/customers", r -> list("timelog_customers"))
                .auth("GET", "/api/app/timelog", this::timelogPage)
                .auth("POST", "/api/app/timelog", this::addTimeEntry)
                .auth("DELETE", "/api/app/timelog/{id}", r -> delete(r, "time_entries"))
                .auth("POST", "/api/app/timestamp", r -> {
                    Map<String, Object> b = jsonObject(r);
                    if (blank(b.get("qr_content")) || blank(b.get("started_at"))) throw new Http.Fail(400, m("success", false, "message", "qr_content and started_at are required"));
                    instant(b.get("started_at"));
                    if (b.get("ended_at") != null) instant(b.get("ended_at"));
                    record("timestamps", b);
                    return OK;
                })
                .auth("GET", "/api/app/webview/timelog", r -> m("title", "Time tracking", "url", "{base}/webview/timelog"))
                .auth("GET", "/api/app/webview/surveys", r -> m("title", "Surveys", "url", "{base}/webview/surveys"))
                .auth("GET", "/api/app/time-balance", r -> obj("time_balance"))
                .auth("GET", "/api/app/timesheets", r -> list("timesheets"))
                .auth("POST", "/api/app/timesheets/submit-timesheet", this::submitTimesheet)
                // documents, phone book, emergency numbers, galleries
                .auth("GET", "/api/app/documents/all", r -> list("documents"))
                .auth("GET", "/api/app/documents/file/{id}", r -> {
                    long id = r.id("id");
                    Map<String, Object> d = list("documents").stream()
                            .filter(x -> "document".equals(x.get("type")) && lng(x.get("id")) == id).findFirst()
                            .orElseThrow(() -> new Http.Fail(404, "not found"));
                    return Http.file(null, str(d.get("filename")), str(d.get("title")));
                })
                .auth("GET", "/api/app/phonebook", r -> list("phonebook"))
                .auth("GET", "/api/app/emergency-contacts", r -> list("emergency_contacts"))
                .auth("GET", "/api/app/galleries", r -> galleryChildren(null))
                .auth("GET", "/api/app/galleries/{id}", r -> galleryChildren(lng(need("galleries", r.id("id")).get("id"))))
                .auth("GET", "/api/app/gallery-photos/{id}", r -> strings(need("galleries", r.id("id")).get("photos"))
                        .stream().map(p -> m("id", p)).collect(Collectors.toList()))
                .auth("GET", "/api/app/gallery-photos/{id}/{file}", r -> {
                    String file = r.var("file");
                    if (!strings(need("galleries", r.id("id")).get("photos")).contains(file)) throw new Http.Fail(404, "not found");
                    return Http.file(files.get(file), file, file);
                })
                // surveys and enrollments
                .auth("GET", "/api/app/surveys/all", r -> questionnaires("surveys"))
                .auth("GET", "/api/app/surveys/{id}", r -> need("surveys", r.id("id")))
                .auth("POST", "/api/app/surveys/submit/{id}", r -> submitAnswers(r, "surveys", "survey_answers", "survey_id"))
                .auth("GET", "/api/app/enrollments/all", r -> questionnaires("enrollments"))
                .auth("GET", "/api/app/enrollments/{id}", r -> need("enrollments", r.id("id")))
                .auth("POST", "/api/app/enrollments/submit/{id}", r -> submitAnswers(r, "enrollments", "enrollment_answers", "enrollment_id"))
                // tasks
                .auth("GET", "/api/app/tasks/categories", r -> list("task_categories"))
                .auth("GET", "/api/app/tasks/assignee/all", r -> list("task_assignees"))
                .auth("GET", "/api/v2/app/tasks/customers", r -> list("task_customers"))
                .auth("POST", "/api/v2/app/tasks/create", this::createTask)
                .auth("GET", "/api/v2/app/tasks/{type}", this::tasks)
                .auth("POST", "/api/app/tasks/done/{id}", r -> {
                    Map<String, Object> t = need("tasks", r.id("id"));
                    t.put("state", "done");
                    record("task_done", m("id", t.get("id")));
                    return OK;
                })
                // absences
                .auth("GET", "/api/v2/app/absences/all", r -> list("absences").stream().map(IntranetApi::absenceJson).collect(Collectors.toList()))
                .auth("GET", "/api/v2/app/absences/reasons", r -> list("absence_reasons"))
                .auth("GET", "/api/v2/app/absences/{id}", r -> absenceJson(need("absences", r.id("id"))))
                .auth("POST", "/api/v2/app/absences", r -> saveAbsence(r, null))
                .auth("PUT", "/api/v2/app/absences/{id}", r -> saveAbsence(r, need("absences", r.id("id"))))
                .auth("DELETE", "/api/v2/app/absences/{id}", r -> delete(r, "absences"))
                .auth("GET", "/api/absence-documents/{name}", r -> document(r, "absences"))
                // expenses
                .auth("GET", "/api/app/expense_types", r -> list("expense_types"))
                .auth("GET", "/api/app/expense_currencies", r -> list("expense_currencies"))
                .auth("GET", "/api/app/expenses", r -> list("expenses").stream().map(this::expenseJson).collect(Collectors.toList()))
                .auth("GET", "/api/app/expenses/{id}", r -> expenseJson(need("expenses", r.id("id"))))
                .auth("POST", "/api/app/expenses", this::createExpense)
                .auth("DELETE", "/api/app/expenses/{id}", r -> {
                    if (!bool(need("expenses", r.id("id")).get("can_delete"))) throw new Http.Fail(403, "this expense can no longer be deleted");
                    return delete(r, "expenses");
                })
                .auth("GET", "/api/app/expense_documents/{name}", r -> document(r, "expenses"))
                // work reports
                .auth("GET", "/api/app/work-report/config", r -> obj("work_report_config"))
                .auth("GET", "/api/app/work-report/{segment}", this::workReports)
                .auth("POST", "/api/app/work-report", r -> saveWorkReport(r, null))
                .auth("PUT", "/api/app/work-report/{id}", r -> saveWorkReport(r, need("work_reports", r.id("id"))))
                // The app expects the type image/<the name's extension>, e.g. image/jpg for .jpg.
                .auth("GET", "/api/app/work-reports/documents/{name}", r -> {
                    Http.Resp f = (Http.Resp) document(r, "work_reports");
                    f.type = "image/" + r.var("name").substring(r.var("name").lastIndexOf('.') + 1);
                    return f;
                })
                // idea box and damage reports
                .auth("POST", "/api/app/idea", r -> {
                    Map<String, Object> b = jsonObject(r);
                    if (blank(b.get("content"))) throw new Http.Fail(400, "content is required");
                    record("ideas", b);
                    return OK;
                })
                .auth("POST", "/api/app/damage_report", r -> {
                    Http.Multipart mp = r.multipart();
                    if (blank(mp.fields.get("title"))) throw new Http.Fail(400, "title is required");
                    Map<String, Object> rec = new LinkedHashMap<>(mp.fields);
                    rec.put("files", storeAll(mp, null));
                    record("damage_reports", rec);
                    return OK;
                });
    }

    // ---- news and jobs ------------------------------------------------------------------------

    private Object newsList(Http.Req r, boolean pub) {
        List<Long> categories = new ArrayList<>();
        for (String s : r.query.getOrDefault("categories", "").split(",")) if (!s.isBlank()) categories.add(lng(s));
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> n : list("news")) {
            if (pub && !bool(n.get("public"))) continue;
            if (!categories.isEmpty() && !categories.contains(optLong(n.get("category_id")))) continue;
            Map<String, Object> o = pick(n, "id", "date", "author", "title", "leadText", "thumbnailUrl");
            Map<String, Object> c = find("news_categories", optLong(n.get("category_id")));
            if (c != null) o.put("category", c.get("name"));
            o.put("read", pub || bool(n.get("read")));
            out.add(o);
        }
        return out;
    }

    private Object newsContent(Http.Req r, boolean pub) {
        Map<String, Object> n = need("news", r.id("id"));
        if (pub && !bool(n.get("public"))) throw new Http.Fail(404, "not found");
        if (!pub) n.put("read", true);
        return m("id", n.get("id"), "content", n.getOrDefault("content", ""), "documents", n.getOrDefault("documents", List.of()));
    }

    private Object newsDocument(Http.Req r) {
        long id = r.id("id");
        for (Map<String, Object> n : list("news")) {
            for (Map<String, Object> d : maps(n.get("documents"))) {
                if (lng(d.get("id")) == id) return Http.file(null, str(d.get("fileName")), str(d.get("title")));
            }
        }
        throw new Http.Fail(404, "not found");
    }

    private Object jobs(boolean pub) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> category : list("jobs")) {
            List<Object> jobs = new ArrayList<>();
            for (Map<String, Object> j : maps(category.get("jobs"))) {
                if (pub && !bool(j.get("public"))) continue;
                Map<String, Object> o = pick(j, "id", "date", "title", "leadText");
                o.put("read", pub || bool(j.get("read")));
                jobs.add(o);
            }
            if (!pub || !jobs.isEmpty()) out.add(m("category", category.get("category"), "jobs", jobs));
        }
        return out;
    }

    private Map<String, Object> job(long id, boolean pub) {
        for (Map<String, Object> category : list("jobs")) {
            for (Map<String, Object> j : maps(category.get("jobs"))) {
                if (lng(j.get("id")) == id && (!pub || bool(j.get("public")))) return j;
            }
        }
        throw new Http.Fail(404, "not found");
    }

    private Object jobContent(Http.Req r, boolean pub) {
        Map<String, Object> j = job(r.id("id"), pub);
        if (!pub) j.put("read", true);
        return m("content", j.getOrDefault("content", ""));
    }

    private Object jobApplication(Http.Req r, boolean pub) {
        Map<String, Object> j = job(r.id("id"), pub);
        Http.Multipart mp = r.multipart();
        for (String field : List.of("firstname", "lastname", "email")) {
            if (blank(mp.fields.get(field))) throw new Http.Fail(400, m("success", false, "message", field + " is required"));
        }
        Map<String, Object> rec = new LinkedHashMap<>(mp.fields);
        rec.put("job_id", j.get("id"));
        rec.put("public", pub);
        rec.put("files", storeAll(mp, null));
        record("job_applications", rec);
        return m("success", true, "message", "Thank you for your application.");
    }

    // ---- quality reports ----------------------------------------------------------------------

    private Object qualityReport(Http.Req r) {
        Map<String, Object> b = jsonObject(r);
        Map<String, Object> customer = find("quality_customers", optLong(b.get("customer_id")));
        if (customer == null) throw new Http.Fail(400, "unknown customer_id");
        Long checklistId = optLong(b.get("checklist_id"));
        Map<String, Object> checklist = maps(customer.get("checklists")).stream()
                .filter(c -> Objects.equals(optLong(c.get("id")), checklistId)).findFirst()
                .orElseThrow(() -> new Http.Fail(400, "unknown checklist_id for this customer"));
        if (!(b.get("tasks") instanceof List)) throw new Http.Fail(400, "tasks must be a list");
        long id = nextId("quality_reports");
        list("quality_reports").add(m("id", id, "filename", "report-" + id + ".pdf", "customerName", customer.get("name"),
                "taskName", checklist.get("name"), "submitted_at", Instant.now().toString()));
        b.put("submission_id", id);
        record("quality_reports", b);
        return m("success", true, "id", id);
    }

    // ---- time tracking ------------------------------------------------------------------------

    private Object timelogPage(Http.Req r) {
        int page = (int) Math.max(1, optLong(r.query.getOrDefault("page", "1")));
        List<Map<String, Object>> all = new ArrayList<>(list("time_entries"));
        all.sort(Comparator.comparing((Map<String, Object> e) -> instant(e.get("start"))).reversed());
        int from = Math.min(all.size(), (page - 1) * TIMELOG_PAGE_SIZE);
        int to = Math.min(all.size(), from + TIMELOG_PAGE_SIZE);
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> e : all.subList(from, to)) {
            Map<String, Object> o = pick(e, "id", "start", "endTime", "duration", "created_at", "customer_name", "edits");
            o.putIfAbsent("edits", List.of());
            items.add(o);
        }
        Map<String, Object> out = m("data", items, "current_page", page);
        if (to < all.size()) out.put("next_page_url", "{base}/api/app/timelog?page=" + (page + 1));
        return out;
    }

    private Object addTimeEntry(Http.Req r) {
        Map<String, Object> b = jsonObject(r);
        Instant start = instant(b.get("date"));
        long duration = lng(b.get("duration"));
        if (duration <= 0) throw new Http.Fail(400, "Invalid duration");
        Map<String, Object> customer = find("timelog_customers", optLong(b.get("customer_id")));
        if (customer == null) throw new Http.Fail(400, "Unknown customer");
        Long projectId = optLong(b.get("project_id"));
        Map<String, Object> project = projectId == null ? null : maps(customer.get("projects")).stream()
                .filter(p -> lng(p.get("id")) == projectId).findFirst()
                .orElseThrow(() -> new Http.Fail(400, "Unknown project"));
        Instant end = start.plusSeconds(duration);
        for (Map<String, Object> e : list("time_entries")) {
            if (start.isBefore(instant(e.get("endTime"))) && instant(e.get("start")).isBefore(end)) {
                throw new Http.Fail(400, "Overlapping timelog");
            }
        }
        long id = nextId("time_entries");
        Map<String, Object> entry = m("id", id, "start", start.toString(), "endTime", end.toString(), "duration", duration,
                "created_at", Instant.now().toString(),
                "customer_name", project == null ? customer.get("name") : customer.get("name") + " / " + project.get("display_name"),
                "edits", new ArrayList<>(), "project_id", projectId,
                "create_expense", b.get("create_expense"), "is_holiday", b.get("is_holiday"));
        list("time_entries").add(entry);
        b.put("id", id);
        record("time_entries", b);
        return pick(entry, "id", "start", "endTime", "duration", "created_at", "customer_name", "edits");
    }

    private Object submitTimesheet(Http.Req r) {
        Map<String, Object> b = jsonObject(r);
        LocalDate date = localDate(b.get("date"));
        LocalDate monday = date.with(DayOfWeek.MONDAY);
        Map<String, Object> sheet = list("timesheets").stream()
                .filter(t -> maps(t.get("days")).stream().anyMatch(d -> localDate(d.get("day")).with(DayOfWeek.MONDAY).equals(monday)))
                .findFirst().orElseThrow(() -> new Http.Fail(404, "No timesheet for this date"));
        String status = str(sheet.get("status")).toUpperCase();
        if (!status.equals("OPEN") && !status.equals("REJECTED")) throw new Http.Fail(400, "This timesheet was already submitted");
        sheet.put("status", "SUBMITTED");
        sheet.remove("comment");
        b.put("week_number", sheet.get("week_number"));
        record("timesheet_submissions", b);
        return OK;
    }

    // ---- galleries and questionnaires ---------------------------------------------------------

    private Object galleryChildren(Long parent) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> g : list("galleries")) {
            if (!Objects.equals(optLong(g.get("parent_id")), parent)) continue;
            Map<String, Object> o = pick(g, "id", "title", "type");
            if ("Gallery".equalsIgnoreCase(str(g.get("type")))) o.put("photo_count", strings(g.get("photos")).size());
            out.add(o);
        }
        return out;
    }

    private Object questionnaires(String key) {
        return list(key).stream().map(q -> {
            Map<String, Object> o = new LinkedHashMap<>(q);
            o.remove("questions");
            return o;
        }).collect(Collectors.toList());
    }

    private Object submitAnswers(Http.Req r, String key, String kind, String idName) {
        Map<String, Object> q = need(key, r.id("id"));
        Object body = r.json();
        if (!(body instanceof List)) throw new Http.Fail(400, "a list of answers is expected");
        Set<Long> questionIds = maps(q.get("questions")).stream().map(x -> lng(x.get("id"))).collect(Collectors.toSet());
        for (Object a : (List<?>) body) {
            if (!(a instanceof Map)) throw new Http.Fail(400, "each answer must be an object");
            Map<String, Object> answer = map(a);
            if (!questionIds.contains(optLong(answer.get("id")))) throw new Http.Fail(400, "unknown question id " + answer.get("id"));
            if (blank(answer.get("type"))) throw new Http.Fail(400, "answer type is required");
        }
        q.put("completed", true);
        record(kind, m(idName, q.get("id"), "answers", body));
        return true; // a bare JSON true suits a ResponseBody as well as a Boolean return type
    }

    // ---- tasks --------------------------------------------------------------------------------

    private Object tasks(Http.Req r) {
        String type = r.var("type");
        if (type.matches("\\d+")) return taskJson(need("tasks", lng(type)));
        long uid = uid();
        Predicate<Map<String, Object>> filter = switch (type) {
            case "open" -> t -> "open".equalsIgnoreCase(str(t.get("state")));
            case "mine" -> t -> "open".equalsIgnoreCase(str(t.get("state"))) && lng(t.get("assignee_id")) == uid;
            case "done" -> t -> "done".equalsIgnoreCase(str(t.get("state")));
            default -> throw new Http.Fail(404, "not found");
        };
        return list("tasks").stream().filter(filter).map(this::taskJson).collect(Collectors.toList());
    }

    private Map<String, Object> taskJson(Map<String, Object> t) {
        Map<String, Object> o = pick(t, "id", "title", "description", "due_date", "state", "image_urls");
        o.put("category", find("task_categories", optLong(t.get("category_id"))));
        Map<String, Object> customer = find("task_customers", optLong(t.get("customer_id")));
        if (customer != null) o.put("customer", pick(customer, "id", "name"));
        o.put("assignee", find("task_assignees", optLong(t.get("assignee_id"))));
        o.put("author", find("task_assignees", optLong(t.get("author_id"))));
        return o;
    }

    private Object createTask(Http.Req r) {
        Http.Multipart mp = r.multipart();
        if (mp.fields.get("data") == null) throw new Http.Fail(400, "part data is required");
        Map<String, Object> d;
        try {
            d = map(Http.fromJson(mp.fields.get("data")));
        } catch (Exception e) {
            throw new Http.Fail(400, "part data must be a JSON object");
        }
        if (blank(d.get("title"))) throw new Http.Fail(400, "title is required");
        Instant due = instant(d.get("due_date"));
        Map<String, Object> category = find("task_categories", optLong(d.get("category_id")));
        if (category == null || bool(category.get("deleted"))) throw new Http.Fail(400, "unknown category_id");
        Long customerId = optLong(d.get("customer_id"));
        if (customerId != null && find("task_customers", customerId) == null) throw new Http.Fail(400, "unknown customer_id");
        if (find("task_assignees", optLong(d.get("assignee_id"))) == null) throw new Http.Fail(400, "unknown assignee_id");
        List<Map<String, Object>> stored = storeAll(mp, null);
        long id = nextId("tasks");
        Map<String, Object> task = m("id", id, "title", d.get("title"), "description", d.get("description") == null ? "" : d.get("description"),
                "category_id", category.get("id"), "customer_id", customerId, "assignee_id", lng(d.get("assignee_id")),
                "author_id", uid(), "due_date", due.toString(), "state", "open",
                "image_urls", stored.stream().map(f -> "{base}/files/" + f.get("stored_name")).collect(Collectors.toList()));
        list("tasks").add(task);
        d.put("id", id);
        d.put("files", stored);
        record("tasks", d);
        return taskJson(task);
    }

    // ---- absences -----------------------------------------------------------------------------

    private static Map<String, Object> absenceJson(Map<String, Object> a) {
        return pick(a, "id", "reason_id", "title", "start_time", "end_time", "message", "all_day", "state", "comment", "processed_by", "documents");
    }

    private static Instant[] absenceRange(Object start, Object end, boolean allDay) {
        if (allDay) {
            return new Instant[]{localDate(start).atStartOfDay(ZoneOffset.UTC).toInstant(),
                    localDate(end).plusDays(1).atStartOfDay(ZoneOffset.UTC).toInstant()};
        }
        return new Instant[]{instant(start), instant(end)};
    }

    private static Http.Fail absenceError(String message, String rule) {
        return new Http.Fail(400, m("message", message, "rule", rule));
    }

    private Object saveAbsence(Http.Req r, Map<String, Object> existing) {
        Http.Multipart mp = r.multipart();
        Map<String, String> f = mp.fields;
        if (existing != null && !"open".equals(existing.get("state"))) throw absenceError("Only open absences can be changed", "AbsenceNotEditable");
        Map<String, Object> reason = find("absence_reasons", optLong(f.get("reason_id")));
        if (reason == null || bool(reason.get("deleted"))) throw absenceError("Unknown absence reason", "AbsenceReason");
        boolean allDay = bool(f.get("all_day"));
        Instant[] range;
        try {
            range = absenceRange(f.get("start_time"), f.get("end_time"), allDay);
        } catch (Http.Fail e) {
            throw absenceError("Invalid start_time or end_time", "AbsenceDateFormat");
        }
        if (allDay ? !range[0].isBefore(range[1]) : range[0].isAfter(range[1])) throw absenceError("The start lies after the end", "AbsenceDateOrder");
        for (Map<String, Object> other : list("absences")) {
            if (other == existing || Set.of("rejected", "deleted").contains(str(other.get("state")))) continue;
            Instant[] o;
            try {
                o = absenceRange(other.get("start_time"), other.get("end_time"), bool(other.get("all_day")));
            } catch (Http.Fail e) {
                continue;
            }
            if (range[0].isBefore(o[1]) && o[0].isBefore(range[1])) throw absenceError("The absence overlaps an existing absence", "AbsenceDateOverlap");
        }
        Map<String, Object> a = existing;
        if (a == null) {
            a = m("id", nextId("absences"));
            list("absences").add(a);
        }
        a.put("reason_id", reason.get("id"));
        a.put("title", blank(f.get("title")) ? null : f.get("title"));
        a.put("start_time", f.get("start_time"));
        a.put("end_time", f.get("end_time"));
        a.put("all_day", allDay);
        a.put("state", blank(f.get("state")) ? "open" : f.get("state"));
        a.put("comment", blank(f.get("comment")) ? null : f.get("comment"));
        List<Map<String, Object>> stored = storeAll(mp, "file");
        if (!stored.isEmpty()) a.put("documents", stored.get(0).get("stored_name"));
        Map<String, Object> rec = new LinkedHashMap<>(f);
        rec.put("id", a.get("id"));
        rec.put("action", existing == null ? "create" : "update");
        rec.put("files", stored);
        record("absences", rec);
        return absenceJson(a);
    }

    // ---- expenses -----------------------------------------------------------------------------

    private Map<String, Object> expenseJson(Map<String, Object> e) {
        Map<String, Object> o = pick(e, "id", "date", "total_amount_incl_vat", "currency", "title", "description", "status",
                "approval_comment", "can_delete", "documents");
        o.put("type", find("expense_types", optLong(e.get("type_id"))));
        return o;
    }

    private Object createExpense(Http.Req r) {
        Http.Multipart mp = r.multipart();
        Map<String, String> f = mp.fields;
        Map<String, Object> type = find("expense_types", optLong(f.get("type_id")));
        if (type == null) throw new Http.Fail(400, "unknown type_id");
        LocalDate date = localDate(f.get("date"));
        Long hours = optLong(f.get("hours"));
        Double amount = blank(f.get("total_amount_incl_vat")) ? null : dbl(f.get("total_amount_incl_vat"));
        if (bool(type.get("requires_hours")) && (hours == null || hours <= 0)) throw new Http.Fail(400, "hours are required for this type");
        if (bool(type.get("requires_amount")) && (amount == null || amount <= 0)) throw new Http.Fail(400, "an amount is required for this type");
        double total = amount != null ? amount : switch (str(type.get("calculation_type_code"))) {
            case "DAILY_RATE" -> dbl(type.get("daily_rate"));
            case "HOURLY_RATE" -> dbl(type.get("hourly_rate")) * (hours == null ? 0 : hours);
            default -> 0;
        };
        List<Map<String, Object>> stored = storeAll(mp, null);
        long id = nextId("expenses");
        list("expenses").add(m("id", id, "date", date.toString(), "type_id", type.get("id"), "total_amount_incl_vat", total,
                "currency", blank(f.get("currency")) ? "CHF" : f.get("currency"), "title", f.get("title"),
                "description", f.get("description"), "status", "filed", "can_delete", true, "hours", hours,
                "documents", stored.stream().map(x -> x.get("stored_name")).collect(Collectors.toList())));
        Map<String, Object> rec = new LinkedHashMap<>(f);
        rec.put("id", id);
        rec.put("files", stored);
        record("expenses", rec);
        return expenseJson(need("expenses", id));
    }

    // ---- work reports -------------------------------------------------------------------------

    private Object workReports(Http.Req r) {
        String segment = r.var("segment");
        if (segment.matches("\\d+")) return workReportDetail(need("work_reports", lng(segment)));
        long uid = uid();
        Predicate<Map<String, Object>> filter = switch (segment) {
            case "assigned" -> w -> lng(w.get("assigned_to")) == uid && "SUBMITTED".equalsIgnoreCase(str(w.get("status")));
            case "all" -> w -> true;
            case "submitted" -> w -> "SUBMITTED".equalsIgnoreCase(str(w.get("status")));
            case "approved" -> w -> "APPROVED".equalsIgnoreCase(str(w.get("status")));
            default -> throw new Http.Fail(404, "not found");
        };
        return list("work_reports").stream().filter(filter)
                .map(w -> m("id", w.get("id"), "name", w.get("object"), "report_date", w.get("work_start"), "status", w.get("status")))
                .collect(Collectors.toList());
    }

    private Object workReportDetail(Map<String, Object> w) {
        Map<String, Object> config = obj("work_report_config");
        Map<String, Object> item = pick(w, "id", "object", "work_start", "work_end", "status", "documents", "comment", "items");
        long assignee = lng(w.get("assigned_to"));
        item.put("assigned_to", maps(config.get("responsible_users")).stream().filter(u -> lng(u.get("id")) == assignee)
                .findFirst().orElse(m("id", assignee, "display_name", "#" + assignee)));
        item.putIfAbsent("object", "");
        item.putIfAbsent("comment", "");
        item.putIfAbsent("documents", List.of());
        item.putIfAbsent("items", List.of());
        return m("item", item, "selection_lists", config.get("assignments"), "responsible_users", config.get("responsible_users"));
    }

    private Object saveWorkReport(Http.Req r, Map<String, Object> existing) {
        Map<String, Object> config = obj("work_report_config");
        if (existing != null) {
            if (!"SUBMITTED".equalsIgnoreCase(str(existing.get("status")))) throw new Http.Fail(400, "only submitted reports can be changed");
            if (!bool(config.get("current_user_can_be_responsible"))) throw new Http.Fail(403, "only a responsible user can change a report");
        }
        Http.Multipart mp = r.multipart();
        Map<String, Object> d;
        try {
            d = map(Http.fromJson(mp.fields.get("data")));
        } catch (Exception e) {
            throw new Http.Fail(400, "part data must be a JSON object");
        }
        long assignee = lng(d.get("assigned_to"));
        if (maps(config.get("responsible_users")).stream().noneMatch(u -> lng(u.get("id")) == assignee)) throw new Http.Fail(400, "unknown assigned_to");
        if (localDate(d.get("work_start")).isAfter(localDate(d.get("work_end")))) throw new Http.Fail(400, "work_start lies after work_end");
        List<Map<String, Object>> items = maps(d.getOrDefault("items", new ArrayList<>()));
        for (Map<String, Object> it : items) {
            Map<String, Object> selection = maps(config.get("assignments")).stream()
                    .filter(s -> lng(s.get("id")) == lng(it.get("selection_list_id"))).findFirst()
                    .orElseThrow(() -> new Http.Fail(400, "unknown selection_list_id"));
            if (maps(selection.get("items")).stream().noneMatch(o -> lng(o.get("id")) == lng(it.get("selection_list_item_id")))) {
                throw new Http.Fail(400, "unknown selection_list_item_id");
            }
            if (dbl(it.get("amount")) <= 0) throw new Http.Fail(400, "amounts must be positive");
        }
        Map<String, Object> w = existing;
        if (w == null) {
            w = m("id", nextId("work_reports"), "status", "SUBMITTED", "documents", new ArrayList<>());
            list("work_reports").add(w);
        }
        w.put("object", d.get("object") == null ? "" : d.get("object"));
        w.put("assigned_to", assignee);
        w.put("work_start", d.get("work_start"));
        w.put("work_end", d.get("work_end"));
        w.put("comment", d.get("comment") == null ? "" : d.get("comment"));
        w.put("items", items);
        List<Map<String, Object>> stored = storeAll(mp, null);
        List<Object> documents = new ArrayList<>(strings(w.get("documents")));
        stored.forEach(x -> documents.add(x.get("stored_name")));
        w.put("documents", documents);
        d.put("id", w.get("id"));
        d.put("action", existing == null ? "create" : "update");
        d.put("files", stored);
        record("work_reports", d);
        return m("success", true, "id", w.get("id"));
    }

    // ---- badges, files, deletes ---------------------------------------------------------------

    private Object badges() {
        long uid = uid();
        long jobs = list("jobs").stream().flatMap(c -> maps(c.get("jobs")).stream()).filter(j -> !bool(j.get("read"))).count();
        return m("news", count("news", n -> !bool(n.get("read"))),
                "jobs", jobs,
                "tasks", count("tasks", t -> "open".equalsIgnoreCase(str(t.get("state"))) && lng(t.get("assignee_id")) == uid),
                "surveys", count("surveys", s -> !bool(s.get("completed"))),
                "enrollments", count("enrollments", s -> !bool(s.get("completed"))),
                "chat", data.get("chat_unread") == null ? 0L : lng(data.get("chat_unread")),
                "workReports", count("work_reports", w -> lng(w.get("assigned_to")) == uid && "SUBMITTED".equalsIgnoreCase(str(w.get("status")))),
                "timesheet", count("timesheets", t -> Set.of("OPEN", "REJECTED").contains(str(t.get("status")).toUpperCase())),
                "expense", count("expenses", e -> "rejected".equalsIgnoreCase(str(e.get("status")))));
    }

    private long count(String key, Predicate<Map<String, Object>> p) {
        return list(key).stream().filter(p).count();
    }

    /** Serves a file named in the "documents" of an item of the given list (uploaded or generated). */
    private Object document(Http.Req r, String key) {
        String name = r.var("name");
        boolean known = list(key).stream().anyMatch(x -> x.get("documents") instanceof List
                ? strings(x.get("documents")).contains(name) : name.equals(x.get("documents")));
        if (!known) throw new Http.Fail(404, "not found");
        return Http.file(files.get(name), name, name);
    }

    /** Keeps the uploaded files (all, or the one part named onlyPart) and describes them. */
    private List<Map<String, Object>> storeAll(Http.Multipart mp, String onlyPart) {
        List<Map<String, Object>> out = new ArrayList<>();
        mp.files.forEach((part, p) -> {
            if (onlyPart != null && !onlyPart.equals(part)) return;
            String clean = p.filename.replaceAll("[^A-Za-z0-9._-]", "_");
            String name = "u" + (++uploads) + "-" + (clean.isEmpty() ? "file" : clean);
            files.put(name, p);
            out.add(m("part", part, "filename", p.filename, "content_type", p.contentType, "size", (long) p.bytes.length, "stored_name", name));
        });
        return out;
    }

    private Object delete(Http.Req r, String key) {
        Map<String, Object> item = need(key, r.id("id"));
        list(key).remove(item);
        record("deletes", m("kind", key, "id", item.get("id")));
        return OK;
    }

    private void record(String kind, Map<String, Object> entry) {
        Map<String, Object> copy = map(Http.normalize(entry));
        copy.put("received_at", Instant.now().toString());
        received.computeIfAbsent(kind, k -> new ArrayList<>()).add(copy);
    }

    private static String page(String title, String text) {
        String t = title.replaceAll("[<>&\"]", "");
        return "<!doctype html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + t + "</title></head><body><h1>" + t + "</h1><p>" + text + "</p></body></html>";
    }

    // ---- state access and value helpers -------------------------------------------------------

    private long uid() {
        return lng(obj("user").get("id"));
    }

    private List<Map<String, Object>> list(String key) {
        return maps(data.computeIfAbsent(key, k -> new ArrayList<>()));
    }

    private Map<String, Object> obj(String key) {
        return map(data.computeIfAbsent(key, k -> new LinkedHashMap<>()));
    }

    private Map<String, Object> find(String key, Long id) {
        if (id == null) return null;
        return list(key).stream().filter(x -> Objects.equals(optLong(x.get("id")), id)).findFirst().orElse(null);
    }

    private Map<String, Object> need(String key, long id) {
        Map<String, Object> x = find(key, id);
        if (x == null) throw new Http.Fail(404, "not found");
        return x;
    }

    private long nextId(String key) {
        return list(key).stream().mapToLong(x -> lng(x.get("id"))).max().orElse(0) + 1;
    }

    private static Map<String, Object> jsonObject(Http.Req r) {
        Object b = r.json();
        if (!(b instanceof Map)) throw new Http.Fail(400, "a JSON object is expected");
        return map(b);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Object o) {
        return (Map<String, Object>) o;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> maps(Object o) {
        return o instanceof List ? (List<Map<String, Object>>) o : new ArrayList<>();
    }

    private static List<String> strings(Object o) {
        List<String> out = new ArrayList<>();
        if (o instanceof List<?> l) l.forEach(x -> out.add(String.valueOf(x)));
        return out;
    }

    /** LinkedHashMap of key/value pairs; null values are left out. */
    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] != null) out.put((String) kv[i], kv[i + 1]);
        return out;
    }

    private static Map<String, Object> pick(Map<String, Object> source, String... keys) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String k : keys) if (source.get(k) != null) out.put(k, source.get(k));
        return out;
    }

    private static boolean blank(Object o) {
        return o == null || String.valueOf(o).isBlank();
    }

    private static String str(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    private static boolean bool(Object o) {
        if (o instanceof Boolean b) return b;
        if (o instanceof Number n) return n.doubleValue() != 0;
        return o != null && (o.toString().trim().equalsIgnoreCase("true") || o.toString().trim().equals("1"));
    }

    private static long lng(Object o) {
        Long v = optLong(o);
        if (v == null) throw new Http.Fail(400, "a number is required");
        return v;
    }

    private static Long optLong(Object o) {
        if (o instanceof Number n) return n.longValue();
        if (o == null || o.toString().isBlank()) return null;
        try {
            return Long.parseLong(o.toString().trim());
        } catch (NumberFormatException e) {
            throw new Http.Fail(400, "not a whole number: " + o);
        }
    }

    private static double dbl(Object o) {
        if (o instanceof Number n) return n.doubleValue();
        try {
            return Double.parseDouble(String.valueOf(o).trim());
        } catch (NumberFormatException e) {
            throw new Http.Fail(400, "not a number: " + o);
        }
    }

    private static Instant instant(Object o) {
        try {
            return Instant.parse(String.valueOf(o));
        } catch (Exception e) {
            throw new Http.Fail(400, "not an ISO-8601 instant: " + o);
        }
    }

    private static LocalDate localDate(Object o) {
        try {
            return LocalDate.parse(String.valueOf(o));
        } catch (Exception e) {
            throw new Http.Fail(400, "not an ISO-8601 date: " + o);
        }
    }
}
