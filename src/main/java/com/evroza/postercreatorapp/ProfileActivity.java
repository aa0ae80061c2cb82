/*
 * Edits the profile that the dashboard shows. onCreate fills seven text fields, the photo and the
 * round or square choice from the "myprefs" preferences. A tap on the photo opens a picker whose
 * answer arrives in onActivityResult, and Save writes everything back before replacing the
 * dashboard. A picked photo lives only in userphoto until Save, so leaving without saving drops
 * it.
 */
package com.evroza.postercreatorapp;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.evroza.postercreatorapp.utils.Constant_store;
import com.evroza.postercreatorapp.utils.Utility;

public class ProfileActivity extends AppCompatActivity {

    // The "myprefs" keys that DashboardActivity.prepareForm reads, beside the fields that edit them.
    String[] keys={"username","userdesignation","useraddtional","fb","twitter","instagram","whatsapp"};
    /**
     * Same order and length as keys: the loops in onCreate and in Save pair entry i of each array.
     */
    int[] fields={R.id.et_name,R.id.et_designation,R.id.et_additional,R.id.et_fb,R.id.et_twitter,R.id.et_instagram,R.id.et_whatsapp};
    ImageView img_photo;
    RadioButton rb_round,rb_square;
    Button btn_save;
    /**
     * Content URI of the photo as text; empty means no photo has been chosen or saved.
     */
    String userphoto;
    /**
     * Request code that onActivityResult matches against the picker's answer.
     */
    Integer SELECT_FILE=0;
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        img_photo=findViewById(R.id.img_photo);
        rb_round=findViewById(R.id.rb_round);
        rb_square=findViewById(R.id.rb_square);
        btn_save=findViewById(R.id.btn_save);

        sharedPreferences=getSharedPreferences("myprefs",MODE_PRIVATE);
        for (int i=0;i<keys.length;i++) {
            ((EditText)findViewById(fields[i])).setText(sharedPreferences.getString(keys[i],""));
        }
        userphoto=sharedPreferences.getString("userphoto","");
        if (!userphoto.equals("")) {
            img_photo.setImageURI(Uri.parse(userphoto));
        }
        // Only "1" means square; "0", an unset empty value or anything else shows round.
        if (Utility.getStringSharedPreferences(ProfileActivity.this, Constant_store.SHAPE).equals("1")) {
            rb_square.setChecked(true);
        } else {
            rb_round.setChecked(true);
        }

        img_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), SELECT_FILE);
            }
        });

        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences.Editor editor=sharedPreferences.edit();
                for (int i=0;i<keys.length;i++) {
                    editor.putString(keys[i], ((EditText)findViewById(fields[i])).getText().toString());
                }
                // userphoto is written even when unchanged, so an earlier photo stays saved. apply
                // updates the preferences in memory at once and writes them to disk later.
                editor.putString("userphoto", userphoto).apply();
                // Goes through Utility into the same "myprefs" file, where the dashboard and this
                // screen read the shape back.
                Utility.setStringSharedPreference(ProfileActivity.this, Constant_store.SHAPE, rb_square.isChecked() ? "1" : "0");
                // The dashboard fills its profile views in onCreate only, so a new one replaces it.
                Intent intent=new Intent(ProfileActivity.this, DashboardActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code or a missing intent leaves the current photo as
        // it is.
        if (resultCode == RESULT_OK && requestCode == SELECT_FILE && data != null) {
            // Only the URI is kept, not the image, so the photo is read again from that URI each
            // time it is shown.
            userphoto=data.getData().toString();
            img_photo.setImageURI(data.getData());
        }
    }
}
