/*
 * Pairs a shift name with an employee id, both mutable strings.
 */
package com.app.bbq.saathi.appModels.internal

data class EmployeeData(var shiftName: String, var empId: String)
