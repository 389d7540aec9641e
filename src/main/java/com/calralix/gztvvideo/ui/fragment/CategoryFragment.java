package com.calralix.gztvvideo.ui.fragment;

import androidx.fragment.app.Fragment;

// SKELETON (issue 5 fills it)
public class CategoryFragment extends Fragment {
}
