package com.bridetix.fakegps;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;

/**
 * Instructions screen; its back button returns to MapsActivity.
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

                // Goes back to the MapsActivity below instead of stacking a new one.
                Intent intent = new Intent(InsActivity.this, MapsActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                InsActivity.this.startActivity(intent);
            }
        });


    }

    }
