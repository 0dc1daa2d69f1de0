/*
 * Fills a list with the name and address of each bonded Bluetooth device. A tap stores that
 * device's address and a paired flag in the preferences, then closes the screen.
 * BlutoothPrinterActivity.Print later connects to the stored address.
 */
package net.melnovex.accountspro.command.sdk;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import net.melnovex.accountspro.R;
import net.melnovex.accountspro.SharePreferenceClass;

import java.util.ArrayList;

/**
 * The printer screen: lists the Bluetooth devices paired with the phone and saves the chosen one
 * as the printer.
 */
public class Main_Activity extends AppCompatActivity {
    /**
     * Parallel to the shown names: index i of both lists is the same device, so a tapped position
     * maps straight to its address.
     */
    ArrayList<String> mAddresses = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_printer);
        ArrayList<String> mNames = new ArrayList<String>();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // A phone with no Bluetooth adapter leaves both lists empty instead of failing.
        if (adapter != null) {
            for (BluetoothDevice device : adapter.getBondedDevices()) {
                mNames.add(device.getName() + "\n" + device.getAddress());
                mAddresses.add(device.getAddress());
            }
        }
        ListView printerlist = findViewById(R.id.printerlist);
        printerlist.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, mNames));
        printerlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SharePreferenceClass sharePreferenceClass = SharePreferenceClass.getSharedPref(Main_Activity.this);
                // The address is kept, not the name, because Print looks the device up by it.
                sharePreferenceClass.SavePrinterURL(mAddresses.get(position));
                sharePreferenceClass.SavePrinterPariedSate(true);
                // Closing returns to the screen that opened this one.
                finish();
            }
        });
    }
}
