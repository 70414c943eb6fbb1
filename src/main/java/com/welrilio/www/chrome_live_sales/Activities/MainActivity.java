package com.welrilio.www.chrome_live_sales.Activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.welrilio.www.chrome_live_sales.R;

public class MainActivity extends AppCompatActivity {

    public static TextView toolbarTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
    }
}
