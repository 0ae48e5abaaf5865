/*
 * Keeps an array of buttons working as a single-choice group: it registers itself as each button's
 * click listener, and on a click it restyles every button, records the selected index and notifies
 * the OnSelectListener. Selecting from code either goes through onClick, which also notifies the
 * listener, or straight to updateStates, which only restyles.
 */
package com.app.util;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;

public class ButtonGroup implements View.OnClickListener {

	private static final String TAG = ButtonGroup.class.getSimpleName();

	Button[] buttons;
	int selectedIndex = 0;
	OnSelectListener listener;
	int[] buttonIds;
	/**
	 * Two drawables per button: index i*2 is the unselected background and i*2+1 the selected one,
	 * so it needs at least twice as many entries as there are buttons.
	 */
	int[] stateDrawables;

	public ButtonGroup(Button[] buttons, int[] stateDrawables, OnSelectListener listener) {
		super();
		this.buttons = buttons;
		this.listener = listener;
		this.stateDrawables = stateDrawables;
		buttonIds = new int[buttons.length];
		for (int i = 0, count = buttons.length; i < count; i++) {
			buttonIds[i] = buttons[i].getId();
			buttons[i].setOnClickListener(this);
		}
	}

	/**
	 * Matches by view id, so a button whose id equals the argument gets the selected look; if no
	 * button matches, selectedIndex keeps its old value.
	 */
	private void updateStates(int id) {
		int count = buttons.length;
		for (int i = 0; i < count; i++) {
			Button b = buttons[i];
			if (id == b.getId()) {
				selectedIndex = i;
				b.setBackgroundResource(stateDrawables[i * 2 + 1]);
				b.setTextColor(Color.parseColor("#ffffff"));
			} else {
				b.setBackgroundResource(stateDrawables[i * 2]);
				b.setTextColor(Color.parseColor("#000000"));
			}
		}
	}

	/**
	 * Id 0 matches no button unless one really has id 0, so every button shows unselected while
	 * selectedIndex still holds the last choice.
	 */
	public void clearSelection() {
		updateStates(0);
	}

	public void selectButton(int selectedIndex) {
		if (buttons.length > 0) {
			this.selectedIndex = selectedIndex;
			onClick(buttons[selectedIndex]);
		}
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	/**
	 * Restyles the buttons without calling the listener, unlike selectButton.
	 */
	public void setSelectedIndex(int selectedIndex) {
		if (buttons.length > 0) {
			this.selectedIndex = selectedIndex;
			updateStates(buttons[selectedIndex].getId());
		}
		
	}

	/**
	 * Wraps around: with three buttons, index 2 goes to 0. With no buttons the bound is -1, so
	 * neither branch runs.
	 */
	public void selectNext() {
		if (selectedIndex < buttons.length - 1) {
			selectedIndex = selectedIndex + 1;
			onClick(buttons[selectedIndex]);
		} else if (selectedIndex == buttons.length - 1) {
			selectedIndex = 0;
			onClick(buttons[selectedIndex]);
		}
	}

	/**
	 * Wraps from the first button to the last. On an empty group nothing happens.
	 */
	public void selectPrevious() {
		if (selectedIndex > 0) {
			selectedIndex = selectedIndex - 1;
			onClick(buttons[selectedIndex]);
		} else if (selectedIndex == 0 && buttons.length > 0) {
			selectedIndex = buttons.length - 1;
			onClick(buttons[selectedIndex]);
		}
	}

	@Override
	public void onClick(View v) {
		updateStates(v.getId());
		listener.onSelected(v);
	}

}
