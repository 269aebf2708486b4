/*
 * Full-screen viewer that reads an image URL from its launching intent and has Picasso draw it
 * into a single ImageView.
 */
package com.belvolin.sg_liga_la_redonda.dynamicMenu.teamprofile;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.belvolin.sg_liga_la_redonda.R;
import com.squareup.picasso.Picasso;

public class LargeImageActivity extends AppCompatActivity {

  /**
   * Extra key that callers, such as the team photo grid, use to pass the URL.
   */
  public static String imgUrlExtra = "imageExtra";
  private ImageView largeImage;
  private String imageUrl;

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.large_image_activity);
    largeImage = findViewById(R.id.largeImage);
    imageUrl = getIntent().getStringExtra(imgUrlExtra);
  }

  @Override protected void onResume() {
    super.onResume();
    // Loading here rather than in onCreate repeats the fetch each time the screen returns to the
    // foreground.
    Picasso.with(this).load(imageUrl).into(largeImage);
  }
}
