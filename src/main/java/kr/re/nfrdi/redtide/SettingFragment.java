package kr.re.nfrdi.redtide;

import android.app.Fragment;

/**
 * The settings screen has no content yet.
 */
public class SettingFragment extends Fragment {
}
