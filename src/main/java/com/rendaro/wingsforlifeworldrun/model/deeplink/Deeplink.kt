/*
 * Defines navigation targets, one subclass per app tab, each holding optional screen, ID and flag
 * fields, and makes each one Parcelable by hand. Each writeToParcel writes its fields in a fixed
 * order with no tags, and the matching CREATOR.createFromParcel reads them back in that same
 * order, so the two must always change together. Booleans travel as 0/1 ints, and nullable Ints
 * travel as a presence flag followed by the value. AccountTab nests a PartnerLink that is itself
 * Parcelable and is written with its class name, so the right subtype is rebuilt.
 */
package com.rendaro.wingsforlifeworldrun.model.deeplink

import android.os.Parcel
import android.os.Parcelable

/**
 * Each of the five subclasses supplies its own writeToParcel, describeContents and CREATOR, so a
 * `when` over Deeplink is exhaustive across the tab types.
 */
sealed class Deeplink(resetView: Boolean = false) : Parcelable {

    data class AccountTab(
        val screen: String? = null,
        val ticketEventId: String? = null,
        val message: String? = null,
        val partnerLink: PartnerLink? = null,
        val resetView: Boolean = false
    ) : Parcelable, Deeplink(resetView) {

        /**
         * Both implementations are written through writeParcelable, so the parcel records which
         * subtype was stored.
         */
        sealed interface PartnerLink : Parcelable

        @Suppress("DEPRECATION")
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(screen)
            parcel.writeString(ticketEventId)
            parcel.writeString(message)
            // writeParcelable writes the object's class name before its own payload, and a null
            // partnerLink is written as a null marker that reads back as null.
            parcel.writeParcelable(partnerLink, flags)
            // createFromParcel treats any non-zero int as true, so this round-trips exactly.
            parcel.writeInt(if (resetView) 1 else 0)
        }

        /**
         * Zero means the parcel holds no file descriptors; every subclass here returns it.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Reads the fields in write order: screen, ticketEventId, message, partnerLink, resetView.
         * Swapping two readString calls would silently exchange their values instead of failing.
         */
        companion object CREATOR : Parcelable.Creator<AccountTab> {
            @Suppress("DEPRECATION")
            override fun createFromParcel(parcel: Parcel): AccountTab {
                return AccountTab(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readParcelable(AccountTab::class.java.classLoader),
                    parcel.readInt() != 0
                )
            }

            /**
             * Returns an empty array of the requested size for Parcelable.Creator; the framework
             * fills it.
             */
            override fun newArray(size: Int): Array<AccountTab?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * A singleton link with no state writes a placeholder int 1 so it still has a payload.
         */
        data object RuntasticScreen : Parcelable, PartnerLink {
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            override fun describeContents(): Int {
                return 0
            }

            @JvmField
            val CREATOR: Parcelable.Creator<RuntasticScreen> = object : Parcelable.Creator<RuntasticScreen> {
                override fun createFromParcel(parcel: Parcel): RuntasticScreen {
                    // The placeholder int must still be consumed here. If it were left unread,
                    // AccountTab would read it as resetView and get true.
                    parcel.readInt() // Not needed as singleton
                    return RuntasticScreen
                }

                override fun newArray(size: Int): Array<RuntasticScreen?> = arrayOfNulls(size)
            }
        }

        /**
         * Both strings are required. createFromParcel asserts them non-null, so a parcel missing
         * either one makes reading throw NullPointerException.
         */
        data class RuntasticConnection(val code: String, val state: String) : Parcelable,
            PartnerLink {

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(code)
                parcel.writeString(state)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<RuntasticConnection> {
                override fun createFromParcel(parcel: Parcel): RuntasticConnection {
                    return RuntasticConnection(parcel.readString()!!, parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<RuntasticConnection?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    data class HomeTab(
        val goToInbox: Boolean = false,
        val goToChecklist: Boolean = false,
        val userProfileId: String? = null,
        val resetView: Boolean = false
    ) : Deeplink(resetView) {

        /**
         * Writes goToInbox, goToChecklist, userProfileId and resetView in that order, the order
         * CREATOR reads them back.
         */
        @Suppress("DEPRECATION")
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(if (goToInbox) 1 else 0)
            parcel.writeInt(if (goToChecklist) 1 else 0)
            parcel.writeString(userProfileId)
            parcel.writeInt(if (resetView) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<HomeTab> {

            @Suppress("DEPRECATION")
            override fun createFromParcel(parcel: Parcel): HomeTab {
                return HomeTab(
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<HomeTab?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class LocationsTab(
        val tab: Int? = null,
        val meetupId: String? = null,
        val runEventId: String? = null,
        val autoJoin: Boolean = false,
        val searchQuery: String? = null,
        val resetView: Boolean = false,
    ) : Deeplink(resetView) {

        @Suppress("DEPRECATION")
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // A null tab is written as a single 0. A value such as 3 is written as 1 and then 3,
            // so a reader can tell null apart from 0.
            if (tab == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(tab)
            }
            parcel.writeString(meetupId)
            parcel.writeString(runEventId)
            parcel.writeInt(if (autoJoin) 1 else 0)
            parcel.writeString(searchQuery)
            parcel.writeInt(if (resetView) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<LocationsTab> {
            @Suppress("DEPRECATION")
            override fun createFromParcel(parcel: Parcel): LocationsTab {
                // The first readInt is the presence flag, and a second int is read only when that
                // flag is non-zero. For example, a 0 yields a null tab and moves straight on to
                // meetupId.
                return LocationsTab(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<LocationsTab?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The message is optional, and goToAudioSettings selects the audio settings screen within the
     * run tab.
     */
    data class RunTab(
        val message: String? = null,
        val goToAudioSettings: Boolean = false,
        val resetView: Boolean = false
    ) : Deeplink(resetView) {

        @Suppress("DEPRECATION")
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(message)
            parcel.writeInt(if (goToAudioSettings) 1 else 0)
            parcel.writeInt(if (resetView) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<RunTab> {
            @Suppress("DEPRECATION")
            override fun createFromParcel(parcel: Parcel): RunTab {
                // The arguments are evaluated left to right, matching the write order of message,
                // goToAudioSettings and resetView.
                return RunTab(parcel.readString(), parcel.readInt() != 0, parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<RunTab?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Uses the same presence-flag encoding for tab as LocationsTab, followed by teamId and two
     * boolean flags.
     */
    data class TeamTab(
        val tab: Int? = null,
        val teamId: String? = null,
        val autoJoin: Boolean = false,
        val resetView: Boolean = false
    ) : Deeplink(resetView) {

        @Suppress("DEPRECATION")
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (tab == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(tab)
            }
            parcel.writeString(teamId)
            parcel.writeInt(if (autoJoin) 1 else 0)
            parcel.writeInt(if (resetView) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<TeamTab> {
            @Suppress("DEPRECATION")
            override fun createFromParcel(parcel: Parcel): TeamTab {
                // A flag of 0 makes tab null without consuming another int. A flag of 1 makes the
                // next int the tab value, and teamId is read after it.
                return TeamTab(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
                )
            }

            /**
             * Returns an empty array of the requested size for the framework to fill.
             */
            override fun newArray(size: Int): Array<TeamTab?> {
                return arrayOfNulls(size)
            }
        }
    }
}
