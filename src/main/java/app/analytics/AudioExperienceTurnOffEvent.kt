/*
 * Event for turning audio off, with the pack id embedded in the label, so for id "x" the label is
 * "TurnOff::x". Equality and hash depend only on audioPackId.
 */
package app.analytics

class AudioExperienceTurnOffEvent(val audioPackId: String) :
    InteractionEvent(
        name = "AudioExperience",
        label = "TurnOff::$audioPackId",
    ) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AudioExperienceTurnOffEvent) return false
        return audioPackId == other.audioPackId
    }

    override fun hashCode(): Int = audioPackId.hashCode()

    override fun toString(): String = "AudioExperienceTurnOff(audioPackId=$audioPackId)"
}
