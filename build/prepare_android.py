#!/usr/bin/env python3
"""The Android build steps that Maven has no plugin for, run by the pom at generate-sources.

1. Each AAR in target/aars: its classes.jar and libs/*.jar go into target/classes (so they are on
   every class path), its res/ is copied to target/aar-res/<aar>/res in a form that Debian's aapt
   (AAPT1, framework API 29) reads.
2. aapt links src/main/res with the libraries' res/ into target/resources.ap_ and writes the R
   classes of the app and of every library package into target/generated-sources/r.
3. The first-commit sources go to target/src, less build/excluded-sources.txt (files that do not
   compile yet).
4. Room's annotation processor (room-compiler, run by the Kotlin compiler's kapt over
   repository/local) writes LocalDatabase_Impl and the DAOs' _Impl classes into
   target/generated-sources/room, less those that the first commit holds.
5. Robolectric's test_config.properties, target/classpath.txt (the compile class path, for
   checking code by hand) and target/aapt-check.sh (the aapt call alone).
Usage: prepare_android.py <project dir>
"""
import os
import re
import shutil
import subprocess
import sys
import hashlib
import zipfile

BASE = os.path.abspath(sys.argv[1])
TARGET = os.path.join(BASE, "target")
AARS = os.path.join(TARGET, "aars")
AAR_RES = os.path.join(TARGET, "aar-res")
CLASSES = os.path.join(TARGET, "classes")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "ch.garrenia.zeiterfassung"
# The first commit holds these R classes with fixed ids (src/main/res/values/public.xml keeps them).
OWN_R_PACKAGES = {"androidx.drawerlayout", "androidx.lifecycle.runtime"}
BROAD_FORMAT = "reference|color|dimension|float|integer|string|boolean|fraction"


def framework_attrs():
    out = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r"android:attr/([A-Za-z0-9_]+):", out))


def too_new(folder):
    return any(re.fullmatch(r"v(\d+)", part) and int(part[1:]) > 29 for part in folder.split("-")[1:])


def collect_macros(res_dirs):
    macros = {}
    for res in res_dirs:
        for folder in os.listdir(res):
            if not folder.startswith("values"):
                continue
            for name in os.listdir(os.path.join(res, folder)):
                text = open(os.path.join(res, folder, name), encoding="utf-8").read()
                for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', text):
                    macros[m.group(1)] = m.group(2).strip()
    return macros


def rewrite(text, folder, known, macros, renamed):
    def macro(m):
        value = m.group(1)
        while value.startswith("@macro/"):
            value = macros[value[7:]]
        return value

    text = re.sub(r"(@macro/[A-Za-z0-9_.]+)", macro, text)
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
    if folder.startswith("values"):
        text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        text = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
        text = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>',
                      r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
        text = re.sub(r'(<attr name="android:[A-Za-z0-9_]+")\s+format="[^"]*"', r"\1", text)
        text = re.sub(r'<attr format="[^"]*" (name="android:[A-Za-z0-9_]+")', r"<attr \1", text)

        def styleable_attr(m):
            if m.group(1) in known:
                return m.group(0)
            renamed.add(m.group(1))
            return '<attr name="android_%s"' % m.group(1)

        text = re.sub(r'<attr name="android:([A-Za-z0-9_]+)"', styleable_attr, text)
        text = re.sub(r'\s*<item name="android:([A-Za-z0-9_]+)"[^>]*>[^<]*</item>',
                      lambda m: m.group(0) if m.group(1) in known else "", text)
    else:
        text = text.replace('="@id/', '="@+id/')
        text = re.sub(r'\s+android:([A-Za-z0-9_]+)="[^"]*"',
                      lambda m: m.group(0) if m.group(1) in known else "", text)
    return text


def prepare_aars():
    names = sorted(n for n in os.listdir(AARS) if n.endswith(".aar"))
    stamp = os.path.join(AAR_RES, "prepared.txt")
    if os.path.exists(stamp) and open(stamp).read() == "\n".join(names):
        return
    shutil.rmtree(AAR_RES, ignore_errors=True)
    os.makedirs(CLASSES, exist_ok=True)
    raw = {}
    for name in names:
        with zipfile.ZipFile(os.path.join(AARS, name)) as aar:
            for entry in aar.namelist():
                if entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                    jar_path = os.path.join(TARGET, "aar-jar.tmp")
                    with open(jar_path, "wb") as out:
                        out.write(aar.read(entry))
                    with zipfile.ZipFile(jar_path) as jar:
                        for item in jar.namelist():
                            if item.endswith("/") or item.upper().startswith("META-INF/MANIFEST") \
                                    or re.match(r"META-INF/.*\.(SF|RSA|DSA)$", item.upper()):
                                continue
                            jar.extract(item, CLASSES)
                    os.remove(jar_path)
            manifest = aar.read("AndroidManifest.xml").decode("utf-8")
            package = re.search(r'package="([^"]+)"', manifest).group(1)
            res_entries = [e for e in aar.namelist() if e.startswith("res/") and not e.endswith("/")]
            if not res_entries:
                continue
            dest = os.path.join(AAR_RES, name[:-4])
            for entry in res_entries:
                if too_new(entry.split("/")[1]):
                    continue
                aar.extract(entry, dest)
            with open(os.path.join(dest, "package.txt"), "w") as out:
                out.write(package)
            raw[name] = os.path.join(dest, "res")
    known = framework_attrs()
    macros = collect_macros(raw.values())
    renamed = set()
    for res in raw.values():
        for folder in os.listdir(res):
            for name in os.listdir(os.path.join(res, folder)):
                path = os.path.join(res, folder, name)
                if not name.endswith(".xml"):
                    continue
                text = open(path, encoding="utf-8").read()
                new = rewrite(text, folder, known, macros, renamed)
                if new != text:
                    with open(path, "w", encoding="utf-8") as out:
                        out.write(new)
    extra = os.path.join(AAR_RES, "_renamed", "res", "values")
    os.makedirs(extra)
    with open(os.path.join(extra, "attrs.xml"), "w") as out:
        out.write("<resources>\n")
        for attr in sorted(renamed):
            out.write('  <attr name="android_%s" format="%s"/>\n' % (attr, BROAD_FORMAT))
        out.write("</resources>\n")
    with open(stamp, "w") as out:
        out.write("\n".join(names))


def aapt_command(gen, apk):
    res_dirs = [os.path.join(BASE, "src/main/res")]
    packages = []
    for folder in sorted(os.listdir(AAR_RES)):
        res = os.path.join(AAR_RES, folder, "res")
        if os.path.isdir(res):
            res_dirs.append(res)
        package_file = os.path.join(AAR_RES, folder, "package.txt")
        if os.path.exists(package_file):
            package = open(package_file).read()
            if package not in OWN_R_PACKAGES and package != APP_PACKAGE and package not in packages:
                packages.append(package)
    command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--non-constant-id",
               "-J", gen, "-M", os.path.join(BASE, "src/main/AndroidManifest.xml"),
               "--custom-package", APP_PACKAGE, "--extra-packages", ":".join(packages),
               "-I", FRAMEWORK, "-F", apk]
    for res in res_dirs:
        command += ["-S", res]
    return command


def link_resources():
    gen = os.path.join(TARGET, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    command = aapt_command(gen, os.path.join(TARGET, "resources.ap_"))
    with open(os.path.join(TARGET, "aapt-check.sh"), "w") as out:
        check = aapt_command("/tmp/aapt-check/gen", "/tmp/aapt-check/resources.ap_")
        out.write("mkdir -p /tmp/aapt-check/gen\n" + " ".join("'%s'" % c for c in check) + "\n")
    result = subprocess.run(command)
    if result.returncode:
        sys.exit(result.returncode)


def copy_sources():
    source = os.path.join(BASE, "src/main/java")
    dest = os.path.join(TARGET, "src")
    listed = os.path.join(BASE, "build/excluded-sources.txt")
    excluded = set()
    if os.path.exists(listed):
        excluded = {l.strip() for l in open(listed) if l.strip() and not l.startswith("#")}
    wanted = set()
    for root, _, files in os.walk(source):
        for name in files:
            rel = os.path.relpath(os.path.join(root, name), source)
            if rel not in excluded:
                wanted.add(rel)
    for root, _, files in os.walk(dest):
        for name in files:
            rel = os.path.relpath(os.path.join(root, name), dest)
            if rel not in wanted:
                os.remove(os.path.join(root, name))
    for rel in wanted:
        src, dst = os.path.join(source, rel), os.path.join(dest, rel)
        if not os.path.exists(dst) or open(src, "rb").read() != open(dst, "rb").read():
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            shutil.copy2(src, dst)


def run_room_kapt():
    local = os.path.join(TARGET, "src", "ch", "garrenia", "zeiterfassung", "repository", "local")
    sources = sorted(os.path.join(root, name) for part in ("LocalDatabase.kt", "dao", "entity", "dbviews")
                     for root, _, files in os.walk(os.path.join(local, part))
                     for name in files if name.endswith(".kt"))
    if os.path.exists(os.path.join(local, "LocalDatabase.kt")):
        sources.append(os.path.join(local, "LocalDatabase.kt"))
    out = os.path.join(TARGET, "generated-sources", "room")
    work = os.path.join(TARGET, "room-kapt")
    digest = hashlib.sha256(b"".join(open(f, "rb").read() for f in sources)).hexdigest()
    stamp = os.path.join(work, "inputs.sha256")
    if not sources or (os.path.exists(stamp) and open(stamp).read() == digest):
        return
    shutil.rmtree(work, ignore_errors=True)
    shutil.rmtree(out, ignore_errors=True)
    for folder in ("stubs", "classes", "out"):
        os.makedirs(os.path.join(work, folder))
    os.makedirs(out)
    cp_file = os.path.join(work, "classpath.txt")
    maven = ["mvn", "-q", "-B"] + (["-o"] if os.environ.get("MAVEN_OFFLINE") else [])
    subprocess.run(maven + ["-f", os.path.join(BASE, "build/room-kapt-pom.xml"), "dependency:build-classpath",
                            "-Dmdep.outputFile=" + cp_file], check=True)
    # The stdlib that kapt compiles against carries Kotlin metadata that room-compiler 2.6.1 can
    # read (version 2.0 at most); the app itself builds against the newer one.
    subprocess.run(maven + ["-f", os.path.join(BASE, "build/room-kapt-pom.xml"), "dependency:copy",
                            "-Dartifact=org.jetbrains.kotlin:kotlin-stdlib:2.0.21", "-DoutputDirectory=" + work],
                   check=True)
    app_classpath = [os.path.join(work, "kotlin-stdlib-2.0.21.jar") if "/kotlin-stdlib-2." in j else j
                     for j in open(os.path.join(TARGET, "classpath.txt")).read().strip().split(":")]
    jars = open(cp_file).read().strip().split(":")
    compiler = [j for j in jars if re.search(r"/(kotlin-compiler-embeddable|kotlin-stdlib|annotations|"
                                                 r"kotlin-script-runtime|kotlin-reflect|kotlin-daemon-embeddable|"
                                                 r"kotlinx-coroutines-core-jvm)-[0-9]", j)
                and "1.8.22" not in j]
    kapt = [j for j in jars if "kotlin-annotation-processing-embeddable" in j][0]
    option = "plugin:org.jetbrains.kotlin.kapt3:"
    command = ["java", "-cp", ":".join(compiler), "org.jetbrains.kotlin.cli.jvm.K2JVMCompiler",
               "-Xplugin=" + kapt, "-P", option + "aptMode=stubsAndApt",
               "-P", option + "sources=" + out, "-P", option + "classes=" + os.path.join(work, "classes"),
               "-P", option + "stubs=" + os.path.join(work, "stubs")]
    for jar in jars:
        if jar not in compiler and jar != kapt:
            command += ["-P", option + "apclasspath=" + jar]
    # room-compiler 2.6.1 reads Kotlin metadata up to version 2.0.
    command += ["-no-stdlib", "-no-reflect", "-jvm-target", "17", "-nowarn", "-language-version", "2.0", "-api-version", "2.0", "-Xmetadata-version=2.0.0",
                "-classpath", ":".join(app_classpath),
                "-d", os.path.join(work, "out")] + sources
    if subprocess.run(command).returncode:
        sys.exit(1)
    # One copy of each _Impl class is built: the first commit's, where it holds one.
    for root, _, files in os.walk(out):
        for name in files:
            rel = os.path.relpath(os.path.join(root, name), out)
            if os.path.exists(os.path.join(TARGET, "src", rel)):
                os.remove(os.path.join(root, name))
    with open(stamp, "w") as stamp_out:
        stamp_out.write(digest)


def write_configs():
    config_dir = os.path.join(TARGET, "test-classes", "com", "android", "tools")
    os.makedirs(config_dir, exist_ok=True)
    assets = os.path.join(BASE, "src/main/assets")
    with open(os.path.join(config_dir, "test_config.properties"), "w") as out:
        out.write("android_merged_manifest=%s\n" % os.path.join(BASE, "src/main/AndroidManifest.xml"))
        out.write("android_merged_assets=%s\n" % assets)
        out.write("android_resource_apk=%s\n" % os.path.join(TARGET, "resources.ap_"))
        out.write("android_custom_package=%s\n" % APP_PACKAGE)
    jars = open(os.path.join(TARGET, "classpath-jars.txt")).read().strip()
    with open(os.path.join(TARGET, "classpath.txt"), "w") as out:
        out.write(CLASSES + ":" + jars + "\n")


prepare_aars()
write_configs()
copy_sources()
link_resources()
run_room_kapt()
