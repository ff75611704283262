// Stand-in for the Flutter embedding (io.flutter is served by no registry): a fragment that runs a
// new FlutterEngine while it is attached. On attach it creates the engine, lets a host activity
// that is a FlutterEngineConfigurator configure it, then attaches the engine (and so its
// activity-aware plug-ins) to the host activity; on detach it undoes this in reverse order. No Dart
// code runs and nothing is drawn: the view is an empty frame, and the calls meant for the Dart UI
// (back, new intent, resume, memory, leave hint) have no one to reach.
package io.flutter.embedding.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import io.flutter.embedding.engine.FlutterEngine;

public class FlutterFragment extends Fragment {
    private static final String ARG_DART_ENTRYPOINT = "dart_entrypoint";
    private static final String ARG_TRANSPARENCY_MODE = "flutterview_transparency_mode";
    private FlutterEngine flutterEngine;

    public static NewEngineFragmentBuilder withNewEngine() {
        return new NewEngineFragmentBuilder();
    }

    public static class NewEngineFragmentBuilder {
        private String dartEntrypoint = "main";
        private TransparencyMode transparencyMode = TransparencyMode.opaque;

        public NewEngineFragmentBuilder dartEntrypoint(String dartEntrypoint) {
            this.dartEntrypoint = dartEntrypoint;
            return this;
        }

        public NewEngineFragmentBuilder transparencyMode(TransparencyMode transparencyMode) {
            this.transparencyMode = transparencyMode;
            return this;
        }

        /**
         * Nothing in this stub reads the entrypoint or transparency mode stored here. The
         * embedding starts Dart at that entrypoint and sets the view's transparency from these
         * arguments.
         */
        public FlutterFragment build() {
            FlutterFragment fragment = new FlutterFragment();
            Bundle args = new Bundle();
            args.putString(ARG_DART_ENTRYPOINT, dartEntrypoint);
            args.putString(ARG_TRANSPARENCY_MODE, transparencyMode.name());
            fragment.setArguments(args);
            return fragment;
        }
    }

    /** The engine this fragment runs while attached; null before attach and after detach. */
    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        flutterEngine = new FlutterEngine();
        Activity host = getActivity();
        if (host instanceof FlutterEngineConfigurator) {
            ((FlutterEngineConfigurator) host).configureFlutterEngine(flutterEngine);
        }
        flutterEngine.getPlugins().attachToActivity(host);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void onDetach() {
        flutterEngine.getPlugins().detachFromActivity();
        Activity host = getActivity();
        if (host instanceof FlutterEngineConfigurator) {
            ((FlutterEngineConfigurator) host).cleanUpFlutterEngine(flutterEngine);
        }
        flutterEngine.destroy();
        flutterEngine = null;
        super.onDetach();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (flutterEngine != null) {
            flutterEngine.getPlugins().onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void onBackPressed() {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onPostResume() {
    }

    public void onTrimMemory(int level) {
    }

    public void onUserLeaveHint() {
    }
}
