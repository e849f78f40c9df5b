package com.app.bbq.saathi;

/**
 * The ids of the data binding variables, as the data binding compiler generates them:
 * the binding Impls use 0 for _all, 1 for mViewModel and 2 for viewModel.
 */
public class BR {
  public static final int _all = 0;

  public static final int mViewModel = 1;

  public static final int viewModel = 2;
}
