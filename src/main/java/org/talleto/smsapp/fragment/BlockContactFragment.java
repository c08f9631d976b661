/*
 * Shows the numbers stored as blocked and lets the user add more from the phone's contacts. On
 * setup it writes two shared-preference flags, opens the block database and fills the RecyclerView
 * through getblockdata. The pick-up button reads all contact phone rows into a searchable
 * multi-choice dialog; checks are kept by text across searches, and the block button saves the
 * checked entries and refreshes the list. Permission requests and a contact-picker result handler
 * for request code 7 sit alongside.
 */
package org.talleto.smsapp.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.talleto.smsapp.R;
import org.talleto.smsapp.adapter.blocklist;
import org.talleto.smsapp.classes.BlockList;
import org.talleto.smsapp.classes.Contact;
import org.talleto.smsapp.database.DbBlock;

public class BlockContactFragment extends Fragment {

    RecyclerView contactView;
    /**
     * Filled by the pick-up click handler, which appends the rows it reads on each click.
     */
    ArrayList<Contact> contactList = new ArrayList<>(); // A list to hold contacts data.
    /**
     * Passed with the READ_CONTACTS request and matched again in onRequestPermissionsResult.
     */
    public static final int RequestPermissionCode = 1;
    /**
     * Only these three columns are fetched; the click handler reads DISPLAY_NAME and NUMBER by
     * looking up their column indexes.
     */
    private static final String[] PROJECTION = new String[]{
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER

    };
    /**
     * Store of blocked contacts; addBlock writes to it and listContacts reads it back for the
     * RecyclerView.
     */
    private DbBlock mydb ;
    /**
     * Set by onActivityResult from the contact returned for request code 7.
     */
    TextView name, number;
    String numbrvalid;
    /**
     * blockselected is bound again each time a dialog is built, and the search watcher switches
     * its visibility.
     */
    Button blockselected, pickupbutton;
    EditText inputSearch;
    Intent intent ;
    SharedPreferences pref2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_block_contact, container, false);
    }
    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // Shares the ActivityPREF file with the other fragments; this screen writes "fragment" as
        // "no" and "ispaint" as false each time its view is created.
        pref2 = getContext().getSharedPreferences("ActivityPREF", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor2 = pref2.edit();
        editor2.putString("fragment", "no");
        editor2.putBoolean("ispaint", false);
        editor2.apply();
        // The database and the RecyclerView must be ready before getblockdata runs, because it
        // reads both.
        mydb = new DbBlock(getContext());
        contactView = v.findViewById(R.id.recyclerView);
        EnableRuntimePermission();
        getblockdata();

        pickupbutton = v.findViewById(R.id.pickupbutton);
        pickupbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> listallcontact=new ArrayList<String>();

                List<String> selectedContacts = new ArrayList<String>();
                // Without READ_CONTACTS the contacts query throws, so the permission is asked for
                // again instead.
                if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                    EnableRuntimePermission();
                    return;
                }
                // Each row is one phone number, so a contact with several numbers shows up several
                // times, sorted by display name.
                Cursor phones = getActivity().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, PROJECTION, null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");
                if (phones != null) {
                    Set<String> addedNumbers = new HashSet<>();

                    try {
                        int nameIndex = phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
                        int numberIndex = phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);

                        while (phones.moveToNext()) {
                            String name = phones.getString(nameIndex);
                            // Spaces are removed so that "555 0100" and "5550100" count as the
                            // same number in the duplicate check.
                            String number = phones.getString(numberIndex).replace(" ","");

                            // The first row seen for a number wins. Later rows with the same
                            // number, even under another name, are skipped.
                            if (!addedNumbers.contains(number)) {
                                contactList.add(new Contact(name, number));

                                // Only numbers longer than 9 characters are offered in the dialog.
                                // A 5-digit code, for example, still goes into contactList and
                                // addedNumbers but cannot be picked.
                                if (number.length() > 9)
                                    listallcontact.add(name+"\n"+number);

                                addedNumbers.add(number);
                            }
                        }
                    } finally {
                        phones.close();
                    }
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                final View dview = getLayoutInflater().inflate(R.layout.multiblock, null);
                ListView listView = dview.findViewById(R.id.listView);

                listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

                // The adapter's filter matches on this combined text, so a search can hit either
                // the name or the number.
                final ArrayAdapter adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_multiple_choice,  listallcontact);
                listView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                builder.setView(dview);
                final AlertDialog dialog = builder.create();
                dialog.show();
                inputSearch = dview.findViewById(R.id.inputSearch) ;
                inputSearch.addTextChangedListener(new TextWatcher() {
                    public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                        // When user changed the Text
                        adapter.getFilter().filter(cs);
                    }
                    // ListView checks are stored by position, so before the filter moves rows,
                    // checked entries are remembered by their text, and visible unchecked ones are
                    // forgotten.
                    @Override
                    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

                        // Remember the checked items before the list gets filtered
                        SparseBooleanArray checkedItemPositions = listView.getCheckedItemPositions();
                        int itemCount = listView.getCount();
                        for(int i=0; i<itemCount; i++){
                            if(checkedItemPositions.get(i)){
                                String str = adapter.getItem(i).toString() ;
                               if( !selectedContacts.contains(str))
                                selectedContacts.add(str) ;
                            } else {
                                selectedContacts.remove(adapter.getItem(i).toString());
                            }
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable arg0) {
                        // Checks are cleared by position first, so old checks do not stick to
                        // whichever rows move into those positions after filtering.
                        for (int j = 0; j < listView.getCount(); j++) {
                            listView.setItemChecked(j, false);
                        }
                        // Restore the remembered checks on the filtered list
                        adapter.getFilter().filter(arg0, new Filter.FilterListener() {
                            @Override
                            public void onFilterComplete(int i) {
                                adapter.notifyDataSetChanged();
                                for(int k=0; k < adapter.getCount(); k++) {
                                      String str = adapter.getItem(k).toString() ;
                                     if( selectedContacts.contains(str))
                                         listView.setItemChecked(k, true);
                                      else
                                         listView.setItemChecked(k, false);
                                }
                            }
                        }) ;
                        // Blocking is offered only while the search box is empty, when list
                        // positions line up with the listallcontact indexes the block handler
                        // reads.
                        if(arg0.length() > 0)
                            blockselected.setVisibility(View.GONE);
                        else
                            blockselected.setVisibility(View.VISIBLE);
                    }
                });


                blockselected = dview.findViewById(R.id.blockselected) ;
                blockselected.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int itemCount =  listView.getCount();
                        SparseBooleanArray checkedItemPositions = listView.getCheckedItemPositions();
                        for(int i=0; i<itemCount; i++){
                            if(checkedItemPositions.get(i)){
                               // Reads by position from the unfiltered list, which matches the
                               // shown rows because the button is visible only with no search
                               // text.
                               String str= listallcontact.get(i) ;
                                // Name is the text before the first newline and number the text
                                // after the last, so "Ann\n5550100" is stored as "Ann" and
                                // "5550100".
                                mydb.addBlock(str.substring(0,str.indexOf("\n")), str.substring(str.lastIndexOf("\n")+1));
                            }
                        }
                        // Reloads the block list from the database so the newly added entries show
                        // up straight away.
                        getblockdata() ;
                        adapter.notifyDataSetChanged();
                        dialog.dismiss();

                    }
                });
            }
        });



    }
    /**
     * Builds a new layout manager and adapter on every call, so it also serves as a full refresh
     * after adding blocks. An empty table hides the list and shows a toast instead.
     */
    public void getblockdata(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        contactView.setLayoutManager(layoutManager);
        contactView.setHasFixedSize(true);
        ArrayList<BlockList> userlist = mydb.listContacts();
        if (userlist.size() > 0) {
            contactView.setVisibility(View.VISIBLE);
            blocklist adapter = new blocklist(this, getContext(), userlist);
            contactView.setAdapter(adapter);
        } else {
            contactView.setVisibility(View.GONE);
            Toast.makeText(getContext(), "There is no contact in the database. Start adding now", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * If Android says a rationale should be shown, only the toast appears and no request is made
     * on this call; otherwise READ_CONTACTS is requested straight away.
     */
    public void EnableRuntimePermission() {

        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),Manifest.permission.READ_CONTACTS))
        {
            Toast.makeText(getActivity(),"CONTACTS permission allows us to Access CONTACTS app", Toast.LENGTH_LONG).show();
        }
        else
        {
            ActivityCompat.requestPermissions(getActivity(),new String[]{Manifest.permission.READ_CONTACTS}, RequestPermissionCode);
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permission, int[] grantResults)
    {
        switch (requestCode)
        {
            case RequestPermissionCode:
                // An empty grantResults array counts as denied.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    Toast.makeText(getActivity(),"Permission Granted, Now your application can access CONTACTS.", Toast.LENGTH_LONG).show();

                } else {
                    Toast.makeText(getActivity(),"Permission Canceled, Now your application cannot access CONTACTS.", Toast.LENGTH_LONG).show();

                }
                break;
        }
    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        switch (reqCode) {
            case (7):
                if (resultCode == Activity.RESULT_OK) {
                    Uri contactData = data.getData();
                    // The query goes straight to the returned contact URI, and only its first row
                    // is read.
                    Cursor c = getActivity().getContentResolver().query(contactData, null, null, null, null);
                    if (c.moveToFirst()) {
                        String phoneNo ="";
                        String contactName = c.getString(c.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                        String id = c.getString(c.getColumnIndex(ContactsContract.Contacts._ID));
                        String hasNumber = c.getString(c.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));

                        // HAS_PHONE_NUMBER is read as text and parsed; 1 means the contact has at
                        // least one phone row to look up.
                        int num = Integer.valueOf(hasNumber);
                        if (num == 1) {
                            Cursor numbers = getActivity().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + id,null, null);
                            // Every phone row overwrites the fields, so the contact's last listed
                            // number is the one kept.
                            while (numbers.moveToNext()) {
                                phoneNo = numbers.getString(numbers.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                                name.setText(contactName);
                                number.setText(phoneNo);
                                numbrvalid=phoneNo;
                            }
                        }
                    }
                }
                break;
        }
    }
}
