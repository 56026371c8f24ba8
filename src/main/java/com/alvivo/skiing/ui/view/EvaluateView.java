/*
 * Declares a rating form that supplies a sid, teaching and service scores as floats, and a comment
 * string, with success, progress and toast callbacks.
 */
package com.alvivo.skiing.ui.view;

public interface EvaluateView {
	void showProssdialog();

	void dismssProssdialog();

	void ScoreSuccess();

	String getSid();
	float getTeachScore();
	float getServiceScore();
	String getComment();

	void showToast(String s);

}
