/*
 * Stand-in for the YouTube Android Player API's initialization result. See README.md.
 */
package com.google.android.youtube.player;

/**
 * Has only three of the real enum's values and none of its methods.
 */
public enum YouTubeInitializationResult { SUCCESS, SERVICE_MISSING, INTERNAL_ERROR }
