package com.giphy.sdk.ui;

// Stand-in for the Giphy UI SDK's GPHContentType: the kind of content a pick was made from.
public enum GPHContentType {
    gif
}
