/*
 * A compound row built in code. The constructor reads the label from the XML attributes and adds a
 * text view and a spinner; setItems later fills the spinner and wires up the choice callback. The
 * spinner shows nothing until setItems is called.
 */
package com.lordarex.dorvivo.recorder;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Arrays;

/**
 * A setting's name (the android:text of the element) beside a spinner of its choices.
 */
public class NamedSpinner extends LinearLayout {
  private final Spinner spinner;

  public interface OnChoiceListener {
    void onChoice(String item);
  }

  public NamedSpinner(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(HORIZONTAL);
    // Only android:text is requested, so it sits at index 0. The array is recycled once the text
    // has been copied.
    TypedArray a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.text});
    TextView name = new TextView(context);
    name.setText(a.getText(0));
    a.recycle();
    spinner = new Spinner(context);
    // A zero width with weight 1 lets the label take whatever space the spinner leaves.
    addView(name, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    addView(spinner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
  }

  /**
   * Shows the items with selected chosen, and tells the listener of each choice the user makes.
   */
  public void setItems(String[] items, String selected, final OnChoiceListener listener) {
    ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(),
        android.R.layout.simple_spinner_item, items);
    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    spinner.setAdapter(adapter);
    // A selected value that is absent from items gives -1, which is clamped to 0, so the first
    // item shows. The false argument skips the change animation.
    spinner.setSelection(Math.max(Arrays.asList(items).indexOf(selected), 0), false);
    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The listener is called without a null check, so one must be given.
        listener.onChoice((String) parent.getItemAtPosition(position));
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
  }
}
