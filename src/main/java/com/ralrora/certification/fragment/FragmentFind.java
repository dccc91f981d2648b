/*
 * Empty subclass of BaseFragment; everything it does is inherited.
 */
package com.ralrora.certification.fragment;

import com.ralrora.certification.base.BaseFragment;

public class FragmentFind extends BaseFragment {
}
