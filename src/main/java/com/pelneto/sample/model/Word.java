/*
 * Holds one vocabulary entry (its spelling in name, pronunciation, meanings, numbered answer and
 * id slots, the learner's answer and a favourite flag) and serves a letter-by-letter typing
 * exercise. The compare helpers measure typed text against name: indexCorrect gives the length of
 * the matching prefix, checkWordWrong gives the tail from the first mismatch, suggestWord gives
 * the next expected letter. For input no longer than name, that prefix plus that tail rebuild the
 * input, and the two match the correct and nameCheck arguments of the setColor methods. Those
 * methods render the text into a TextView, with a red span over the wrong part.
 */
package com.pelneto.sample.model;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelneto.sample.R;

import java.io.Serializable;
import java.util.List;
import java.util.Random;

public class Word implements Serializable {
    /**
     * The target spelling that every comparison and colouring method below measures input against.
     */
    public String name;
    public String spell;
    public String mean;
    public String mean2;
    public int id1;
    public int id2;
    public int id3;
    public int id4;
    public String answer1;
    public String answer2;
    public String answer3;
    public String answer4;
    public String answer5;
    public String answer6;
    public String answer7;
    public String answer8;
    public String answer9;
    public String answer10;
    public String yourAnswer;
    public boolean favourite;
    public int id;

    /**
     * Picks one element uniformly at random and hands it to the listener rather than returning it.
     * The list must be non-empty, because Random.nextInt(0) throws IllegalArgumentException.
     */
    public void getRandomAnswer(List<Vocabulary> list, WordListener wordListener){
        int size = list.size();
        int key = new Random().nextInt(size);
        wordListener.returnTopic(list.get(key));
    }
    /**
     * Hint for the next letter: the character of name at the position the input has reached. For
     * name "cat" and content "ca" it gives 't'. It gives '-' once content is as long as name.
     */
    public char suggestWord(String content){
        if (content.length() >= name.length()) return '-';
        return name.charAt(content.length());
    }
    /**
     * Echoes the last typed character as a one-character string, or "" once content is longer than
     * name. Content needs at least one character, since charAt(-1) throws.
     */
    public String checkWord(String content){
        Log.e("Suong check word", content);
        if (content.length() > name.length())
            return "";
        return String.valueOf(content.charAt(content.length() - 1));
    }
    /**
     * Gives the tail of content from the first mismatch with name, or "" when content is longer
     * than name. For name "cat" and content "cxy" it gives "xy".
     */
    public String checkWordWrong(String content){
        if (content.length() > name.length()){
            return "";
        }
        // indexDifferent returns -1 when content is a prefix of name, so a fully matching input
        // yields "" here.
        int different = indexDifferent(content);
        if (different != -1){
            return content.substring(different, content.length());
        }
        return "";
    }
    /**
     * Index of the first character where content departs from name, e.g. 1 for name "cat" and
     * content "cxt". It gives -1 both when content is a prefix of name (empty included) and when
     * content is longer, so -1 alone does not say which.
     */
    public int indexDifferent(String content){
        if (content.length() > name.length()) return -1;
        for (int i = 0; i < content.length(); i++){
            if (content.charAt(i) != name.charAt(i))
                return i;
        }
        return -1;
    }
    /**
     * Length of the prefix of content that matches name. For name "cat", content "ca" gives 2 and
     * "cx" gives 1. Unlike indexDifferent, a full match returns content.length() instead of -1,
     * and too-long input returns 0.
     */
    public int indexCorrect(String content){
        if (content.length() > name.length()) return 0;
        int i;
        for (i = 0; i < content.length(); i++){
            if (content.charAt(i) != name.charAt(i))
                return i;
        }
        return i;
    }
    /**
     * Shows the checkbox only while nameCheck is empty, so any wrong letters hide it. It plays the
     * zoom animation when the combined text contains name. An exact match is set in one fixed
     * parsed colour. Otherwise only the nameCheck part is marked red, e.g. correct "ca" and
     * nameCheck "x" give "cax" with red over index 2 to 3.
     */
    public void setColor(Context context, TextView textView, CheckBox checkBox, String correct, String nameCheck){
        checkBox.setVisibility(View.VISIBLE);
        String content = (correct + nameCheck);
        if (!(nameCheck).isEmpty()) {
            checkBox.setVisibility(View.GONE);
        }
        if (content.contains(name)){
            Animation anim = AnimationUtils.loadAnimation(context, R.anim.zoon_out_animation);
            textView.startAnimation(anim);
        }
        if (content.equals(name)){
            textView.setText(content);
            textView.setTextColor(Color.parseColor("#286902"));
        }else {
            // BufferType.SPANNABLE makes getText() return a Spannable, which the cast on the next
            // line depends on.
            textView.setText((correct + nameCheck), TextView.BufferType.SPANNABLE);
            Spannable s = (Spannable) textView.getText();
            int start = correct.length();
            int end = start + nameCheck.length();
            s.setSpan(new ForegroundColorSpan(Color.RED), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

    }
    /**
     * Same rendering as the CheckBox overload, but toggles the lnNext layout instead: visible only
     * while nothing wrong has been typed.
     */
    public void setColor(Context context, TextView textView, LinearLayout lnNext, String correct, String nameCheck){
        lnNext.setVisibility(View.VISIBLE);
        String content = (correct + nameCheck);
        if (!(nameCheck).isEmpty()) {
            lnNext.setVisibility(View.GONE);
        }
        if (content.contains(name)){
            Animation anim = AnimationUtils.loadAnimation(context, R.anim.zoon_out_animation);
            textView.startAnimation(anim);
        }
        if (content.equals(name)){
            textView.setText(content);
            textView.setTextColor(Color.parseColor("#286902"));
        }else {
            textView.setText((correct + nameCheck), TextView.BufferType.SPANNABLE);
            Spannable s = (Spannable) textView.getText();
            int start = correct.length();
            int end = start + nameCheck.length();
            s.setSpan(new ForegroundColorSpan(Color.RED), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

    }
    /**
     * Same colouring and animation as setColor, but leaves the visibility of any view unchanged.
     */
    public void setColor2(Context context, TextView textView, CheckBox checkBox, String correct, String nameCheck){
        String content = (correct + nameCheck);
        if (content.contains(name)){
            Animation anim = AnimationUtils.loadAnimation(context, R.anim.zoon_out_animation);
            textView.startAnimation(anim);
        }
        if (content.equals(name)){
            textView.setText(content);
            textView.setTextColor(Color.parseColor("#286902"));
        }else {
            textView.setText((correct + nameCheck), TextView.BufferType.SPANNABLE);
            Spannable s = (Spannable) textView.getText();
            int start = correct.length();
            int end = start + nameCheck.length();
            s.setSpan(new ForegroundColorSpan(Color.RED), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
    /**
     * Marks the nameCheck part in the same fixed parsed colour used for an exact match instead of
     * red. It plays no animation and does no name comparison.
     */
    public void setColorFinish(TextView textView, String correct, String nameCheck){
            textView.setText((correct + nameCheck), TextView.BufferType.SPANNABLE);
            Spannable s = (Spannable) textView.getText();
            int start = correct.length();
            int end = start + nameCheck.length();
            s.setSpan(new ForegroundColorSpan(Color.parseColor("#286902")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    /**
     * Callback through which getRandomAnswer delivers its randomly chosen Vocabulary.
     */
    public interface WordListener {
        void returnTopic(Vocabulary topic);
    }
}
