/*
 * Shows three floor labels in a list, and a tap opens a child fragment for the chosen label,
 * pushed onto the back stack through the home activity. Before the list is built, storeData
 * appends six titled entries, each with a list of text lines, to a public static list. The row
 * adapter draws each label into a tile layout.
 */
package in.rallatec.nusi.ui.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import in.rallatec.nusi.R;
import in.rallatec.nusi.models.MapPojo;
import in.rallatec.nusi.ui.activities.HomeActivity;

import java.util.ArrayList;
import java.util.List;

public class NSUIHeadOfficeMapFragment extends BaseFragment {

    ListView listView;
    MyAdapter adapter;
    /**
     * Floor labels in display order; the position of a tap picks the label passed to the child
     * fragment.
     */
    List<String> officeMapModel = new ArrayList<>();
    /**
     * Static, so it is shared by every instance and outlives this fragment.
     */
    public static List<MapPojo> data = new ArrayList<>();
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       View v=inflater.inflate(R.layout.nusi_headoffice_map, container, false);

        // Rebuilt on each view creation, so the adapter made in init sees exactly these three
        // labels.
        officeMapModel= new ArrayList<>();
        officeMapModel.add("Ground floor");
        officeMapModel.add("First floor");
        officeMapModel.add("Second floor");
        storeData();
        init(v);


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getActivity is null once the fragment is detached, and the tap is then ignored.
                HomeActivity instance = (HomeActivity) getActivity();
                if  (instance !=null) {
                    instance.addFragmentWithBackStack(R.id.fragmentContainer, OfficeMapFragmentChild.newInstance(officeMapModel.get(position)));
                }
            }
        });
        return v;
    }

    public void init(View v){
        listView= (ListView) v.findViewById(R.id.listView);
        adapter= new MyAdapter(getActivity(),officeMapModel);
        listView.setAdapter(adapter);
    }

    /**
     * Runs indices 0 to 5, so each call appends six entries in that order; the list is not cleared
     * first.
     */
    private void storeData(){
        for(int i=0;i<=5;i++){
            MapPojo pojodata = new MapPojo();
            if(i==0) {
                pojodata.setTitle("GROUND FLOOR \n__________________________________________________\nWAGE AGREEMENT");
                ArrayList<String> names = new ArrayList<>();
                names.add("MR. ALEX FERNANDES");

                pojodata.setArrayListOfName(names);
            }
            if(i==1) {
                pojodata.setTitle("ITF INSPECTOR");
                ArrayList<String> names = new ArrayList<>();

                names.add("MR.PETER NORONHA");
                names.add("+91-5550100123");

                pojodata.setArrayListOfName(names);
            }
            if(i==2) {
                pojodata.setTitle("CLAIMS \n(PROVIDENT FUND/GRATUITY/RETIREMENT/WIDOWS EX-GRATIA)");
                ArrayList<String> names = new ArrayList<>();
                names.add("MR. RAJU VARGHESE");

                pojodata.setArrayListOfName(names);
            }
            if(i==3) {
                pojodata.setTitle("REGISTRATION");

                ArrayList<String> names = new ArrayList<>();
                names.add("MR. SUNIL KADAM");
                names.add("MR. VIJAY PATIL");

                pojodata.setArrayListOfName(names);
            }if(i==4) {
                pojodata.setTitle("SECOND FLOOR \n_________________________________________________\nMEMBERSHIP SECTION");
                ArrayList<String> names = new ArrayList<>();
                names.add("MR. ABDUL RASHID");
                names.add("MR. PRAKASH JOSHI");

                pojodata.setArrayListOfName(names);
            }
            if(i==5) {
                pojodata.setTitle("FIRST FLOOR \n__________________________________________________\nWELFARE \n(EDUCATION GRANT/SCHOLARSHIP/MEDICAL)");
                ArrayList<String> names = new ArrayList<>();
                names.add("MR. NITIN SAWANT");

                pojodata.setArrayListOfName(names);
            }
            // An index with no matching branch would add an entry with no title, but each index
            // from 0 to 5 has one.
            data.add(pojodata);
        }


    }

    private class MyAdapter extends BaseAdapter {
        private List<String> officeMapList;
        private Activity activity;

        MyAdapter(Activity context, List<String> officeMapList){
            this.activity=context;
            this.officeMapList =officeMapList;
        }
        @Override public Object getItem(int position) {
            // Returns the position itself rather than the label.
            return position;
        }

        @Override public long getItemId(int position) {
            return position;
        }

        @Override public int getCount() {
            // Counts the outer label list, which init passes in as officeMapList, so the two sizes
            // match.
            return officeMapModel.size();
        }

        @Override public View getView(int position, View convertView, ViewGroup parent) {

            // A new row is inflated for every call; convertView is not reused.
            View rowView=activity.getLayoutInflater().inflate(R.layout.view_anchor_tile,null);
            TextView optionNameTV = (TextView) rowView.findViewById(R.id.tileText);

            optionNameTV.setText(officeMapList.get(position));

            return rowView;
        }
    }

}
