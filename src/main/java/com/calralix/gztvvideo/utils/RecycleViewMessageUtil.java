package com.calralix.gztvvideo.utils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

// SKELETON (issue 6 fills it)
public class RecycleViewMessageUtil {
    public static void MoveToPosition(LinearLayoutManager manager, RecyclerView recyclerView, int position) {
    }
}
