/*
 * Abstract binding for a news list row: it holds final references to nine views of
 * R.layout.element_news_list and one bindable NewsElement, and leaves setItem to a subclass.
 * Instances come from the inflate overloads or from bind on an existing view. Each of these passes
 * the layout id so DataBindingUtil picks the matching subclass. The overloads without a component
 * argument use DataBindingUtil's default component; the deprecated ones accept one explicitly.
 */
package ch.garrenia.zeiterfassung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ch.garrenia.zeiterfassung.R;
import ch.garrenia.zeiterfassung.activities.main.news.newsList.NewsElement;

public abstract class ElementNewsListBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout newsListElementBackground;

  @NonNull
  public final Barrier newsListElementBarrier1;

  @NonNull
  public final TextView newsListElementCategory;

  @NonNull
  public final ConstraintLayout newsListElementCategoryWrapper;

  @NonNull
  public final TextView newsListElementContent;

  @NonNull
  public final TextView newsListElementDate;

  @NonNull
  public final ImageView newsListElementImageView;

  @NonNull
  public final TextView newsListElementTitle;

  @NonNull
  public final ImageView newsListElementUnreadIndicator;

  /**
   * Bindable item behind getItem; the base class only reads it, so any write happens in the
   * subclass.
   */
  @Bindable
  protected NewsElement mItem;

  /**
   * The view arguments are stored once in the order the subclass passes them; _localFieldCount
   * sizes the base class's table of observed fields.
   */
  protected ElementNewsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout newsListElementBackground, Barrier newsListElementBarrier1,
      TextView newsListElementCategory, ConstraintLayout newsListElementCategoryWrapper,
      TextView newsListElementContent, TextView newsListElementDate,
      ImageView newsListElementImageView, TextView newsListElementTitle,
      ImageView newsListElementUnreadIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.newsListElementBackground = newsListElementBackground;
    this.newsListElementBarrier1 = newsListElementBarrier1;
    this.newsListElementCategory = newsListElementCategory;
    this.newsListElementCategoryWrapper = newsListElementCategoryWrapper;
    this.newsListElementContent = newsListElementContent;
    this.newsListElementDate = newsListElementDate;
    this.newsListElementImageView = newsListElementImageView;
    this.newsListElementTitle = newsListElementTitle;
    this.newsListElementUnreadIndicator = newsListElementUnreadIndicator;
  }

  /**
   * Abstract here; the concrete binding decides how the item reaches the views.
   */
  public abstract void setItem(@Nullable NewsElement Item);

  @Nullable
  public NewsElement getItem() {
    return mItem;
  }

  @NonNull
  public static ElementNewsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ElementNewsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the row is added to root; otherwise root, if given, only supplies
    // the layout parameters.
    return ViewDataBinding.<ElementNewsListBinding>inflateInternal(inflater, R.layout.element_news_list, root, attachToRoot, component);
  }

  @NonNull
  public static ElementNewsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ElementNewsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the row to a container.
    return ViewDataBinding.<ElementNewsListBinding>inflateInternal(inflater, R.layout.element_news_list, null, false, component);
  }

  @NonNull
  public static ElementNewsListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ElementNewsListBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class, so the view has to come from element_news_list.
    return (ElementNewsListBinding)bind(component, view, R.layout.element_news_list);
  }
}
