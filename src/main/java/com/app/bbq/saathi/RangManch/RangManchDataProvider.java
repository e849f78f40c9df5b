/*
 * Declares an empty public class with no fields or methods.
 */
package com.app.bbq.saathi.RangManch;

public class RangManchDataProvider {}
