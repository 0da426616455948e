package com.example.utopiainventorymanagement;

/**
 * A generated class to hold constant values for all bindings in a given module.
 *
 * @see androidx.databinding.ViewDataBinding#setVariable(int, Object)
 */
public class BR {
  /**
   * Id 0 is reserved for "all bindings", not a single variable.
   */
  public static final int _all = 0;

  /**
   * Id passed to setVariable for the binding variable named quantity.
   */
  public static final int quantity = 1;
}
