package com.bridetix.fakegps;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;

/**
 * Instructions screen; its back button opens MapsActivity with a new Intent.
 */
public class InsActivity extends AppCompatActivity {

private ImageButton mButtonBack;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ins);

        mButtonBack = (ImageButton) findViewById(R.id.imageButton);

        mButtonBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // startActivity adds a new MapsActivity, which shows its instructions dialog
                // again.
                Intent KAIntent = new Intent(InsActivity.this, MapsActivity.class);
                InsActivity.this.startActivity(KAIntent);
            }
        });


    }

    }
