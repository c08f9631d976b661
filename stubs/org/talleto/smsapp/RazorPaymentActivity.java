/*
 * Stand-in for the payment gateway, a billing service that is not rebuilt here. It shows the order
 * it was given and always answers unpaid ("Payment failed"): the plan in the preferences stays as
 * it was.
 */
package org.talleto.smsapp;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class RazorPaymentActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent order = getIntent();
        TextView view = new TextView(this);
        view.setPadding(32, 32, 32, 32);
        view.setText("Plan: " + order.getStringExtra("plan")
                + "\nValidity: " + order.getStringExtra("validity") + " Months"
                + "\nAmount: Rs. " + order.getStringExtra("txn_amount")
                + "\nOrder: " + order.getStringExtra("orderid")
                + "\n\nPayment failed");
        setContentView(view);
        Toast.makeText(this, "Payment failed", Toast.LENGTH_LONG).show();
    }
}
