/*
 * Data Binding ID holder that declares only _all, with value 0.
 */
package com.talletec.FoodPurifiClient;

public class BR {
  public static final int _all = 0;
}
