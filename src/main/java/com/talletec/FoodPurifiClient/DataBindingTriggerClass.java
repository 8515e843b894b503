package com.talletec.FoodPurifiClient;

/**
 * Empty trigger class for Data Binding code generation.
 */
@SuppressWarnings("unused")
public class DataBindingTriggerClass {
}
