/*
 * Registers the app module's mapper once, in the constructor, so every layout lookup on this
 * merged mapper can reach it.
 */
package androidx.databinding;

/**
 * The data-binding compiler generates this class for each app: DataBindingUtil loads it by name
 * and it hands on to the app's own mapper, ch.garrenia.zeiterfassung.DataBinderMapperImpl.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new ch.garrenia.zeiterfassung.DataBinderMapperImpl());
  }
}
