/*
 * Declares an empty singleton object with no members.
 */
package com.app.bbq.saathi.utilityPackage.network

object ApiConstant
