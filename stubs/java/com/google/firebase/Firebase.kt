// Stand-in for Firebase (com.google.firebase:firebase-common), which can't be had here: the entry
// object that the analytics and remote-config extensions hang on.
package com.google.firebase

object Firebase
