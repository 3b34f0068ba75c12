/*
 * An empty public class with no fields, constructors or methods.
 */
package ch.garrenia.zeiterfassung;

public class DataBindingTriggerClass {
}
