package com.tellavio.glowood;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Home screen: opens the interior and exterior category lists and the saved inquiries.
 */
public class HomeFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_home, container, false);
		rootView.findViewById(R.id.home_interior).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showList(new FindPeopleFragment());
			}
		});
		rootView.findViewById(R.id.home_exterior).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showList(new PhotosFragment());
			}
		});
		rootView.findViewById(R.id.home_inquiries).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getFragmentManager().beginTransaction()
						.replace(R.id.frame_container, new SeeEnquiryFragment())
						.addToBackStack(null).commit();
			}
		});
		return rootView;
	}

	// The lists lead back here with their own back button, so they take no back stack entry.
	private void showList(Fragment list) {
		Bundle bundle = new Bundle();
		bundle.putParcelable("whole_category", ((MainActivity) getActivity()).getWholeCategory());
		list.setArguments(bundle);
		getFragmentManager().beginTransaction()
				.replace(R.id.frame_container, list).commit();
	}
}
