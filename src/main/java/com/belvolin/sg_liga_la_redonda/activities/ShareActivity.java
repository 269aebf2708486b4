/*
 * Declares an activity that adds nothing to the platform Activity it extends.
 */
package com.belvolin.sg_liga_la_redonda.activities;

import android.app.Activity;

public class ShareActivity extends Activity {
}
