/*
 * Binds the QR scan layout, whose root is itself a CodeScannerView, so the root and qrScannerView
 * fields hold the same object. bind does no id lookups; it checks the argument for null and casts
 * it. Both inflate overloads route through bind like the other bindings.
 */
package ch.garrenia.zeiterfassung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ch.garrenia.zeiterfassung.R;

import com.budiyev.android.codescanner.CodeScannerView;

public final class FragmentQrScanBinding implements ViewBinding {
  @NonNull
  private final CodeScannerView rootView;

  @NonNull
  public final CodeScannerView qrScannerView;

  private FragmentQrScanBinding(@NonNull CodeScannerView rootView,
      @NonNull CodeScannerView qrScannerView) {
    this.rootView = rootView;
    this.qrScannerView = qrScannerView;
  }

  @Override
  @NonNull
  public CodeScannerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQrScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQrScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_qr_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQrScanBinding bind(@NonNull View rootView) {
    // With no child lookup to fail, this explicit check is the only NullPointerException bind
    // raises itself; a root of another type fails at the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    CodeScannerView qrScannerView = (CodeScannerView) rootView;

    return new FragmentQrScanBinding((CodeScannerView) rootView, qrScannerView);
  }
}
