/*
 * Shows the dashboard's shared picture and lets the user type a line. On Done it draws that line
 * onto a copy of the picture and leaves the copy in a static field of DashboardActivity. It then
 * starts the dashboard in a new task and finishes itself.
 */
package com.evroza.postercreatorapp;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

public class EditActivity extends AppCompatActivity {

    ImageView img_edit;
    EditText et_text;
    Button btn_done;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        img_edit=findViewById(R.id.img_edit);
        et_text=findViewById(R.id.et_text);
        btn_done=findViewById(R.id.btn_done);
        img_edit.setImageBitmap(DashboardActivity.bitmap);

        btn_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dashboard takes editedBitmap over as its picture when it is created anew.
                DashboardActivity.editedBitmap=drawText(DashboardActivity.bitmap, et_text.getText().toString());
                Intent intent=new Intent(EditActivity.this, DashboardActivity.class);
                // CLEAR_TASK takes effect only together with NEW_TASK; with both, the old
                // dashboard is removed from the task.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * This draws the text in white with a black outline across the middle of a copy of the
     * picture, an eighth of its width high, or smaller where a long line would not fit.
     */
    private Bitmap drawText(Bitmap picture, String text) {
        // A mutable ARGB_8888 copy is needed because a Canvas draws only on a mutable bitmap, and
        // drawing on the copy leaves the shared picture unchanged.
        Bitmap copy=picture.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas=new Canvas(copy);
        Paint paint=new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(copy.getWidth()/8f);
        float textWidth=paint.measureText(text);
        // A line that is too wide is scaled to 90% of the width. On a 400 px picture the size
        // starts at 50; a line measuring 500 px then drops to 50 × 360 / 500 = 36.
        if (textWidth>copy.getWidth()*0.9f) {
            paint.setTextSize(paint.getTextSize()*copy.getWidth()*0.9f/textWidth);
        }
        float x=copy.getWidth()/2f;
        // Text spans from baseline + ascent to baseline + descent, and ascent is negative, so this
        // baseline puts the middle of that span at half the height.
        float y=(copy.getHeight()-paint.ascent()-paint.descent())/2f;
        // The black stroke, a tenth of the text size wide, is drawn first so that the white fill
        // covers its inner half and leaves an outline.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(paint.getTextSize()/10f);
        paint.setColor(Color.BLACK);
        canvas.drawText(text, x, y, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawText(text, x, y, paint);
        return copy;
    }
}
