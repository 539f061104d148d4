package com.rendaro.wingsforlifeworldrun.view.ui.common

import com.google.android.gms.maps.model.LatLng
import com.rendaro.wingsforlifeworldrun.model.connect.MeetingPoint

/** The meeting point as a map position. */
fun MeetingPoint.meetingPointToLatLng(): LatLng = LatLng(latitude, longitude)
