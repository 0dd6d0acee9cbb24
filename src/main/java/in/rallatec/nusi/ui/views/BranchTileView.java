/*
 * A RelativeLayout tile that shows one branch office: state, name, description, three address
 * lines, phone, mobile, email and an optional photo. newInstance inflates view_branch_tile, finds
 * each child view and copies the BranchOffice values into it; the constructors only pass their
 * arguments to the superclass, so the fields stay null for a tile built any other way.
 */
package in.rallatec.nusi.ui.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import in.rallatec.nusi.R;
import in.rallatec.nusi.models.BranchOffice;
import in.rallatec.nusi.utils.ImageLoader;

public class BranchTileView extends RelativeLayout {

    TextView managerName, managerPost,contactNumber,address1,address2,address3,mobileNumber,state_name,email_branch;
    android.widget.ImageView image;
    ImageLoader imageLoader;

    public BranchTileView(Context context) {
        super(context);
    }

    public BranchTileView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BranchTileView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(android.os.Build.VERSION_CODES.LOLLIPOP)
    public BranchTileView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public static BranchTileView newInstance(LayoutInflater inflater, ViewGroup group, Context context, BranchOffice item) {
        // The root element of view_branch_tile must be this class for the cast to succeed.
        BranchTileView branchTileView = (BranchTileView) inflater.inflate(R.layout.view_branch_tile, group, false);

        branchTileView.managerName = (TextView) branchTileView.findViewById(R.id.managerName);
        branchTileView.managerPost = (TextView) branchTileView.findViewById(R.id.managerPost);
        branchTileView.contactNumber = (TextView) branchTileView.findViewById(R.id.contactNumber);
        branchTileView.image = (android.widget.ImageView) branchTileView.findViewById(R.id.imageOffice);
        branchTileView.state_name = (TextView) branchTileView.findViewById(R.id.state_name);
        branchTileView.address1 = (TextView) branchTileView.findViewById(R.id.address1);
        branchTileView.address2 = (TextView) branchTileView.findViewById(R.id.address2);
        branchTileView.address3 = (TextView) branchTileView.findViewById(R.id.address3);
        branchTileView.email_branch = (TextView) branchTileView.findViewById(R.id.email_branch);
        branchTileView.mobileNumber = (TextView) branchTileView.findViewById(R.id.mobileNumber);

        branchTileView.state_name.setText(item.getBranchCommitteeState());
        branchTileView.managerName.setText(item.getBranchCommitteeName());
        // Wraps the description in parentheses; for example "Secretary" is shown as "(Secretary)".
        // Because this is string concatenation, a null value is shown as "(null)", and the same
        // applies to the labelled fields below.
        branchTileView.managerPost.setText("("+item.getBranchCommitteeDescription()+")");
        branchTileView.address1.setText(item.getBranchCommitteeAddress1());
        branchTileView.address2.setText(item.getBranchCommitteeAddress2());
        branchTileView.address3.setText(item.getBranchCommitteeAddress3());
        // Each contact line gets a fixed English prefix, so "98xxxxxxxx" is shown as "Mobile:
        // 98xxxxxxxx".
        branchTileView.mobileNumber.setText("Mobile: " + item.getBranchCommitteeMobile());
        branchTileView.contactNumber.setText("Tel: " + item.getBranchCommitteePhoneNo());
        branchTileView.email_branch.setText("Email: " + item.getBranchCommitteeEmail());
        // Each tile makes its own ImageLoader from the given context.
        branchTileView.imageLoader=new ImageLoader(context);
        // The photo value must be non-null, because equals is called on it. An empty string skips
        // loading, so the image view keeps whatever the layout gives it, with no placeholder.
        if(!item.getBranchCommitteePhoto().equals(""))
        {
            branchTileView.imageLoader.loadFullSizeImage(item.getBranchCommitteePhoto(), branchTileView.image, R.drawable.placeholder);
        }



        return branchTileView;
    }
}
