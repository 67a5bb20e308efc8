/*
 * Builds the help list by inflating one row per question from two string arrays and appending each
 * row to a vertical layout; the close icon just finishes the screen.
 */
package com.galbetor.waterdiary;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorritor.blood.thremometer_diary.intouch.R;

import app.ui.start.AppBaseActivity;

/**
 * Help screen opened from the drawer menu: the questions with their answers, one row each.
 */
public class ScreenFAQ extends AppBaseActivity {

    public LinearLayout faqList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_faq);

        findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The two arrays go together: answer i answers question i.
        String[] questions = getResources().getStringArray(R.array.faq_questions);
        String[] answers = getResources().getStringArray(R.array.faq_answers);
        faqList = findViewById(R.id.faq_list);
        // The loop runs over questions, so answers needs at least as many entries or answers[i]
        // throws; extra answers are ignored.
        for (int i = 0; i < questions.length; i++) {
            // Inflated against faqList for its layout parameters but not attached, since addView
            // attaches it below.
            View row = LayoutInflater.from(context).inflate(R.layout.row_item_faq, faqList, false);
            ((TextView) row.findViewById(R.id.lbl_question)).setText(questions[i]);
            ((TextView) row.findViewById(R.id.lbl_answer)).setText(answers[i]);
            faqList.addView(row);
        }
    }
}
