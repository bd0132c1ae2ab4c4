/*
 * Mutable holder for one AudioDetailsBean, which stays null until setAudioDetails is called.
 */
package com.briratec.humanchain.eventbus;

import com.briratec.humanchain.entity.AudioDetailsBean;

public class AudioDetails {
   private AudioDetailsBean audioDetails;

    public AudioDetailsBean getAudioDetails() {
        return audioDetails;
    }

    public void setAudioDetails(AudioDetailsBean audioDetails) {
        this.audioDetails = audioDetails;
    }
}
