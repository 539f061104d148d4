// Stand-in for play-services-maps' Marker (made only by Google Play services' map renderer, which can't run here): what
// the stand-in map hands a tapped marker's onClick.
package com.google.android.gms.maps.model

class Marker internal constructor()
