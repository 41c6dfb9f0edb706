/*
 * Base fragment that stores its host activity in mUI each time its view is created, so subclasses
 * can reach it; this class never assigns mView.
 */
package com.obviren.frame.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class BaseFragment extends Fragment
{
    /**
     * UI
     */
    protected Activity mUI = null;
    protected View mView = null;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        // Set before the default view is built, so mUI stays null until onCreateView has run at
        // least once.
        mUI = getActivity();
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
