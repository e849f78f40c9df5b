/*
 * Declares a class in the quiz package with no fields or methods.
 */
package com.app.bbq.saathi.Quiz;

public class QuizDataProvider {
}
