/*
 * Converts sizes designed for a designWidth by designHeight screen into pixels for the running
 * display, converts between px, dp and sp, and rescales the LayoutParams, margins and padding of
 * views. Screen width, height and density are read from the Context's display metrics on first
 * use, then cached in static fields and not reread. Horizontal values go through scaleToWidth and
 * vertical ones through scaleToHeight. scaleViewTree walks a hierarchy recursively and passes each
 * parent's layout kind to scaleViewLayout through the static layoutType, so those calls must not
 * interleave.
 */
package com.app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class LayoutScaler {

	/**
	 * Zero means not yet read. The first dp conversion caches the display density here, and later
	 * calls reuse it.
	 */
	protected static float density = 0;
	/**
	 * Pixel size cached on first use by the scale and getScreen methods. Zero means unread, and
	 * the value is never refreshed afterwards.
	 */
	protected static int screenWidth = 0;
	protected static int screenHeight = 0;

	// Reference screen size the unscaled layout values are designed for
	protected static int designWidth = 600;
	protected static int designHeight = 1024;
	
	/**
	 * Private tags stored in layoutType for the parent kind. They only need to differ from each
	 * other and from 0, which stands for a parent whose params are left alone.
	 */
	private static final int LINEAR_LAYOUT_ID = 10000;
	private static final int RELATIVE_LAYOUT_ID = 10001;
	private static final int FRAME_LAYOUT_ID = 10002;
	
	/**
	 * scaleViewTree sets this just before each scaleViewLayout call and resets it to 0 when a
	 * subtree finishes. scaleViewLayout reads it to choose its LayoutParams cast.
	 */
	private static int layoutType;

	/**
	 * Integer math multiplies before dividing and truncates toward zero: on a 1080-pixel-wide
	 * screen, 100 gives 1080 * 100 / 600 = 180. WRAP_CONTENT (-2) would become -3, which is why
	 * callers scale sizes only when positive. The int product overflows once value exceeds
	 * Integer.MAX_VALUE / screenWidth.
	 */
	public static int scaleToWidth(Context context, int value) {
		if (screenWidth == 0) {
			screenWidth = context.getResources().getDisplayMetrics().widthPixels;
		}
		return screenWidth * value / designWidth;
	}

	/**
	 * Same rule vertically: on a 1920-pixel-high screen, 100 gives 192000 / 1024 = 187.5,
	 * truncated to 187.
	 */
	public static int scaleToHeight(Context context, int value) {
		if (screenHeight == 0) {
			screenHeight = context.getResources().getDisplayMetrics().heightPixels;
		}
		return screenHeight * value / designHeight;
	}

    /**
     * Float variant that keeps fractions: 1 on a 1080-wide screen gives 1.8, where scaleToWidth
     * gives 1.
     */
    public static float scaleWidth(Context context, float value) {
        if (screenWidth == 0) {
            screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        }
        return screenWidth * value / designWidth;
    }

    public static float scaleHeight(Context context, float value) {
        if (screenHeight == 0) {
            screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        }
        return screenHeight * value / designHeight;
    }

	/**
	 * Adds 0.5 so the positive result rounds to nearest. Example: 30 px at density 2.0 gives
	 * (int)(15 + 0.5) = 15.
	 */
	public static int pxToDp(Context context, int px) {
		if (density == 0) {
			density = context.getResources().getDisplayMetrics().density;
		}
		return (int) ((float) px / density + 0.5f);
	}

	/**
	 * Rounds to nearest for non-negative dp: 10 dp at density 2.625 is 26.25 + 0.5 = 26.75,
	 * truncated to 26.
	 */
	public static int dpToPx(Context context, int dp) {
		if (density == 0) {
			density = context.getResources().getDisplayMetrics().density;
		}
		return (int) ((float) dp * density + 0.5f);
	}

	/**
	 * Reads scaledDensity on every call instead of caching it. Example: 42 px at 3.0 gives 14.0,
	 * with no rounding.
	 */
	public static float pxToSp(Context context, int px) {
		float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
		return (float) px / scaledDensity;
	}

	/**
	 * Converts dp to px with the cached density, then applies the screen ratio: 10 dp at density
	 * 2.0 is 20 px, and on a 1080-wide screen 1080 * 20 / 600 = 36.
	 */
	public static int dpToScaledWidth(Context context, int dp) {
		if (density == 0) {
			density = context.getResources().getDisplayMetrics().density;
		}
		int px = (int) ((float) dp * density + 0.5f);
		return scaleToWidth(context, px);
	}

	/**
	 * Vertical counterpart: the same 20 px on a 1920-high screen gives 37.5, truncated to 37.
	 */
	public static int dpToScaledHeight(Context context, int dp) {
		if (density == 0) {
			density = context.getResources().getDisplayMetrics().density;
		}
		int px = (int) ((float) dp * density + 0.5f);
		return scaleToHeight(context, px);
	}

	/**
	 * Recycles the passed bitmap after scaling, so callers must keep only the returned one. If
	 * createScaledBitmap throws, for example because a scaled size truncated to 0, the exception
	 * is swallowed, null is returned and the input is not recycled.
	 */
	public static Bitmap scaleBitmap(Context context, Bitmap bitmap) {
		Bitmap bmp = null;
		try {
			bmp = Bitmap.createScaledBitmap(bitmap, scaleToWidth(context, bitmap.getWidth()), scaleToHeight(context, bitmap.getHeight()), true);
			bitmap.recycle();
		} catch (Exception e) {
		}

		return bmp;
	}

	/**
	 * Quarters each side with integer division before the screen scale. An 800x600 bitmap on a
	 * 1080x1920 screen becomes 1080 * 200 / 600 = 360 by 1920 * 150 / 1024 = 281. A side under 4
	 * pixels becomes 0 and yields null.
	 */
	public static Bitmap shrinkBitmap(Context context, Bitmap bitmap) {
		Bitmap bmp = null;
		try {
			bmp = Bitmap.createScaledBitmap(bitmap, scaleToWidth(context, bitmap.getWidth() / 4), scaleToHeight(context, bitmap.getHeight() / 4), true);
			bitmap.recycle();
		} catch (Exception e) {
		}
		return bmp;
	}

	/**
	 * Handles each view before its children, and a null root does nothing. A top-level call
	 * normally starts with layoutType 0, so the root's own LayoutParams stay as they are and only
	 * its padding is scaled.
	 */
	public static void scaleViewTree(Context context, View root) {
		if (root != null) {
			if (root instanceof ViewGroup) {
				// This runs before layoutType is overwritten, so the group's own params are cast
				// by its parent's kind.
				scaleViewLayout(context, root);
				if(root instanceof LinearLayout) {
					layoutType = LINEAR_LAYOUT_ID;
				}else if(root instanceof RelativeLayout) {
					layoutType = RELATIVE_LAYOUT_ID;
				}else if(root instanceof FrameLayout) {
					layoutType = FRAME_LAYOUT_ID;
				}else {
					// Children of any other ViewGroup get only their padding scaled.
					layoutType = 0;
				}
				ViewGroup group = (ViewGroup) root;
				int count = group.getChildCount();
				// Each child's recursive call resets layoutType to 0 when it returns, so it is set
				// again to this group's type before every child.
				int groupType = layoutType;
				for (int i = 0; i < count; i++) {
					layoutType = groupType;
					scaleViewTree(context, group.getChildAt(i));
				}
			} else {
				scaleViewLayout(context, root);
			}
			
			// Resetting to 0 after each subtree keeps a later unrelated call from inheriting a
			// stale parent kind.
			layoutType = 0;
		}
	}

	/**
	 * Each branch's cast assumes layoutType matches the view's actual LayoutParams class, and a
	 * mismatch throws ClassCastException. Sizes are scaled only when positive, and margins
	 * whenever nonzero, keeping their sign. Nothing marks a view as done, so a second call scales
	 * it again.
	 */
	public static void scaleViewLayout(Context context, View view) {
		
		if (layoutType == LINEAR_LAYOUT_ID) {
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
			int width = layoutParams.width;
			int height = layoutParams.height;
			int leftMargin = layoutParams.leftMargin;
			int rightMargin = layoutParams.rightMargin;
			int topMargin = layoutParams.topMargin;
			int bottomMargin = layoutParams.bottomMargin;

			if (width > 0) {
				layoutParams.width = scaleToWidth(context, width);
			}
			if (height > 0) {
				layoutParams.height = scaleToHeight(context, height);
			}
			if (leftMargin != 0) {
				layoutParams.leftMargin = scaleToWidth(context, leftMargin);
			}
			if (rightMargin != 0) {
				layoutParams.rightMargin = scaleToWidth(context, rightMargin);
			}
			if (topMargin != 0) {
				layoutParams.topMargin = scaleToHeight(context, topMargin);
			}
			if (bottomMargin != 0) {
				layoutParams.bottomMargin = scaleToHeight(context, bottomMargin);
			}
			// Handing the modified params back to setLayoutParams makes the view request a new
			// layout.
			view.setLayoutParams(layoutParams);
		} else if(layoutType == RELATIVE_LAYOUT_ID) {
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
			int width = layoutParams.width;
			int height = layoutParams.height;
			int leftMargin = layoutParams.leftMargin;
			int rightMargin = layoutParams.rightMargin;
			int topMargin = layoutParams.topMargin;
			int bottomMargin = layoutParams.bottomMargin;

			if (width > 0) {
				layoutParams.width = scaleToWidth(context, width);
			}
			if (height > 0) {
				layoutParams.height = scaleToHeight(context, height);
			}
			if (leftMargin != 0) {
				layoutParams.leftMargin = scaleToWidth(context, leftMargin);
			}
			if (rightMargin != 0) {
				layoutParams.rightMargin = scaleToWidth(context, rightMargin);
			}
			if (topMargin != 0) {
				layoutParams.topMargin = scaleToHeight(context, topMargin);
			}
			if (bottomMargin != 0) {
				layoutParams.bottomMargin = scaleToHeight(context, bottomMargin);
			}
			view.setLayoutParams(layoutParams);
		}else if(layoutType == FRAME_LAYOUT_ID) {
			FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
			int width = layoutParams.width;
			int height = layoutParams.height;
			int leftMargin = layoutParams.leftMargin;
			int rightMargin = layoutParams.rightMargin;
			int topMargin = layoutParams.topMargin;
			int bottomMargin = layoutParams.bottomMargin;

			if (width > 0) {
				layoutParams.width = scaleToWidth(context, width);
			}
			if (height > 0) {
				layoutParams.height = scaleToHeight(context, height);
			}
			if (leftMargin != 0) {
				layoutParams.leftMargin = scaleToWidth(context, leftMargin);
			}
			if (rightMargin != 0) {
				layoutParams.rightMargin = scaleToWidth(context, rightMargin);
			}
			if (topMargin != 0) {
				layoutParams.topMargin = scaleToHeight(context, topMargin);
			}
			if (bottomMargin != 0) {
				layoutParams.bottomMargin = scaleToHeight(context, bottomMargin);
			}
			view.setLayoutParams(layoutParams);
		}
		// Padding is scaled whatever layoutType is, the root included. Zero padding stays zero.
		int paddingLeft = view.getPaddingLeft();
		int paddingRight = view.getPaddingRight();
		int paddingTop = view.getPaddingTop();
		int paddingBottom = view.getPaddingBottom();
		view.setPadding(scaleToWidth(context, paddingLeft), scaleToHeight(context, paddingTop), scaleToWidth(context, paddingRight), scaleToHeight(context, paddingBottom));
	}

	/**
	 * Applies the scaleViewLayout rules to params the caller supplies, then installs them on the
	 * view. They need not be the view's current params.
	 */
	public static void scaleParams(Context context, View view, LinearLayout.LayoutParams params) {
		int width = params.width;
		int height = params.height;
		int leftMargin = params.leftMargin;
		int rightMargin = params.rightMargin;
		int topMargin = params.topMargin;
		int bottomMargin = params.bottomMargin;

		if (width > 0) {
			params.width = scaleToWidth(context, width);
		}
		if (height > 0) {
			params.height = scaleToHeight(context, height);
		}
		if (leftMargin != 0) {
			params.leftMargin = scaleToWidth(context, leftMargin);
		}
		if (rightMargin != 0) {
			params.rightMargin = scaleToWidth(context, rightMargin);
		}
		if (topMargin != 0) {
			params.topMargin = scaleToHeight(context, topMargin);
		}
		if (bottomMargin != 0) {
			params.bottomMargin = scaleToHeight(context, bottomMargin);
		}
		view.setLayoutParams(params);

		int paddingLeft = view.getPaddingLeft();
		int paddingRight = view.getPaddingRight();
		int paddingTop = view.getPaddingTop();
		int paddingBottom = view.getPaddingBottom();
		view.setPadding(scaleToWidth(context, paddingLeft), scaleToHeight(context, paddingTop), scaleToWidth(context, paddingRight), scaleToHeight(context, paddingBottom));
	}

	/**
	 * Only positive padding is scaled here, and the scaled values are applied with setPadding.
	 */
	public static void scaleParams(Context context, View view, ViewGroup.LayoutParams params) {

		// Java picks the overload by declared type. A margin-bearing params object passed as
		// ViewGroup.LayoutParams lands here and keeps its margins unscaled.
		int width = params.width;
		int height = params.height;
		int paddingLeft = view.getPaddingLeft();
		int paddingRight = view.getPaddingRight();
		int paddingTop = view.getPaddingTop();
		int paddingBottom = view.getPaddingBottom();

		if (width > 0) {
			params.width = scaleToWidth(context, width);
		}
		if (height > 0) {
			params.height = scaleToHeight(context, height);
		}
		if (paddingLeft > 0) {
			paddingLeft = scaleToWidth(context, paddingLeft);
		}
		if (paddingRight > 0) {
			paddingRight = scaleToWidth(context, paddingRight);
		}
		if (paddingTop > 0) {
			paddingTop = scaleToHeight(context, paddingTop);
		}
		if (paddingBottom > 0) {
			paddingBottom = scaleToHeight(context, paddingBottom);
		}

		view.setLayoutParams(params);
		view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
	}

	public static void scaleParams(Context context, View view, FrameLayout.LayoutParams params) {
		int width = params.width;
		int height = params.height;
		int leftMargin = params.leftMargin;
		int rightMargin = params.rightMargin;
		int topMargin = params.topMargin;
		int bottomMargin = params.bottomMargin;

		if (width > 0) {
			params.width = scaleToWidth(context, width);
		}
		if (height > 0) {
			params.height = scaleToHeight(context, height);
		}
		if (leftMargin != 0) {
			params.leftMargin = scaleToWidth(context, leftMargin);
		}
		if (rightMargin != 0) {
			params.rightMargin = scaleToWidth(context, rightMargin);
		}
		if (topMargin != 0) {
			params.topMargin = scaleToHeight(context, topMargin);
		}
		if (bottomMargin != 0) {
			params.bottomMargin = scaleToHeight(context, bottomMargin);
		}
		view.setLayoutParams(params);

		int paddingLeft = view.getPaddingLeft();
		int paddingRight = view.getPaddingRight();
		int paddingTop = view.getPaddingTop();
		int paddingBottom = view.getPaddingBottom();
		view.setPadding(scaleToWidth(context, paddingLeft), scaleToHeight(context, paddingTop), scaleToWidth(context, paddingRight), scaleToHeight(context, paddingBottom));
	}

	public static void scaleParams(Context context, View view, RelativeLayout.LayoutParams params) {
		int width = params.width;
		int height = params.height;
		int leftMargin = params.leftMargin;
		int rightMargin = params.rightMargin;
		int topMargin = params.topMargin;
		int bottomMargin = params.bottomMargin;

		if (width > 0) {
			params.width = scaleToWidth(context, width);
		}
		if (height > 0) {
			params.height = scaleToHeight(context, height);
		}
		if (leftMargin != 0) {
			params.leftMargin = scaleToWidth(context, leftMargin);
		}
		if (rightMargin != 0) {
			params.rightMargin = scaleToWidth(context, rightMargin);
		}
		if (topMargin != 0) {
			params.topMargin = scaleToHeight(context, topMargin);
		}
		if (bottomMargin != 0) {
			params.bottomMargin = scaleToHeight(context, bottomMargin);
		}
		view.setLayoutParams(params);

		int paddingLeft = view.getPaddingLeft();
		int paddingRight = view.getPaddingRight();
		int paddingTop = view.getPaddingTop();
		int paddingBottom = view.getPaddingBottom();
		view.setPadding(scaleToWidth(context, paddingLeft), scaleToHeight(context, paddingTop), scaleToWidth(context, paddingRight), scaleToHeight(context, paddingBottom));
	}

	/**
	 * Location codes for layoutButton. Each code names the margins it scales, and POSITION_NONE
	 * scales none.
	 */
	public static final int POSITION_NONE = 0;

	public static final int POSITION_TOP = 1;
	public static final int POSITION_TOP_LEFT = 2;
	public static final int POSITION_TOP_RIGHT = 3;

	public static final int POSITION_BOTTOM = 4;
	public static final int POSITION_BOTTOM_LEFT = 5;
	public static final int POSITION_BOTTOM_RIGHT = 6;

	/**
	 * Width and height are scaled only when positive, which leaves MATCH_PARENT and WRAP_CONTENT
	 * untouched. Only the margins for the chosen location are scaled.
	 */
	public static void layoutButton(Context context, Button button, RelativeLayout.LayoutParams params, int location) {

		if (params.width > 0) {
			params.width = scaleToWidth(context, params.width);
		}
		if (params.height > 0) {
			params.height = scaleToHeight(context, params.height);
		}

		// Margins named by location are scaled even when zero, which keeps them zero. Any other
		// code leaves every margin as given.
		switch (location) {
		case POSITION_NONE:
			break;
		case POSITION_TOP:
			params.topMargin = scaleToHeight(context, params.topMargin);
			break;
		case POSITION_TOP_LEFT:
			params.topMargin = scaleToHeight(context, params.topMargin);
			params.leftMargin = scaleToWidth(context, params.leftMargin);
			break;
		case POSITION_TOP_RIGHT:
			params.topMargin = scaleToHeight(context, params.topMargin);
			params.rightMargin = scaleToWidth(context, params.rightMargin);
			break;
		case POSITION_BOTTOM:
			params.bottomMargin = scaleToHeight(context, params.bottomMargin);
			break;
		case POSITION_BOTTOM_LEFT:
			params.bottomMargin = scaleToHeight(context, params.bottomMargin);
			params.leftMargin = scaleToWidth(context, params.leftMargin);
			break;
		case POSITION_BOTTOM_RIGHT:
			params.bottomMargin = scaleToHeight(context, params.bottomMargin);
			params.rightMargin = scaleToWidth(context, params.rightMargin);
			break;
		}

		button.setLayoutParams(params);
	}

	/**
	 * Needs an Activity, since the cast fails on other contexts. It reads fresh metrics rather
	 * than the cached fields. It divides by 1.5 before the dip conversion: 30 at density 2.0 is 20
	 * dp, giving 40.0 px.
	 */
	public static float dipFloatToPx(Context context, float dist) {
		DisplayMetrics metrics = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dist / 1.5f, metrics);
	}

	/**
	 * Float division comes before the truncating cast: 10 / 1.5 = 6.67 dp at density 2.625 is 17.5
	 * px, returned as 17.
	 */
	public static int designDpToPx(Context context, int dist) {
		DisplayMetrics metrics = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dist / 1.5f, metrics);
	}

	/**
	 * Shares the cache with scaleToWidth, so whichever runs first fixes the width for both.
	 */
	public static int getScreenWidth(Context context) {
		if (screenWidth == 0) {
			screenWidth = context.getResources().getDisplayMetrics().widthPixels;	
		}
		return screenWidth;
	}

	public static int getScreenHeight(Context context) {		
		if (screenHeight == 0) {
			screenHeight = context.getResources().getDisplayMetrics().heightPixels;	
		}
		return screenHeight;
	}
}
