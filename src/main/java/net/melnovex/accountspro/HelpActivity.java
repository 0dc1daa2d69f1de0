package net.melnovex.accountspro;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Shows the help text from the resources.
 */
public class HelpActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
    }
}
