/*
 * Chooses which output channel masks an audio device supports, based on its device type.
 * getChannelMasks picks one strategy: fixed stereo or mono for some types, the speaker-layout mask
 * for the built-in speaker, or, on API 31 and later, masks taken from the device's linear PCM
 * profiles, its audio descriptors, or profiles first and then descriptors. Each strategy that can
 * find nothing returns the stereo set instead. Profile masks are ordered by channel count.
 */
package unnamed;

import android.media.AudioDescriptor;
import android.media.AudioDeviceInfo;
import android.media.AudioFormat;
import android.media.AudioProfile;
import android.os.Build;

import com.google.common.collect.h;

import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/** Returns the {@link AudioDeviceInfo audio device info} supported channel masks. */

public abstract class SpeakerLayoutUtil {

  /**
   * The front-left plus front-right mask as a one-element set. It is the shared fallback for every
   * strategy here.
   */
  public static final h STEREO_MASKS =
      h.z(
          AudioFormat.CHANNEL_OUT_FRONT_LEFT | AudioFormat.CHANNEL_OUT_FRONT_RIGHT);

  public static h getSpeakerLayoutMasks(AudioDeviceInfo audioDeviceInfo) {
    if (Build.VERSION.SDK_INT >= 36) {
      int speakerLayoutChannelMask = audioDeviceInfo.getSpeakerLayoutChannelMask();
      // INVALID and OUT_DEFAULT count as no usable layout and fall through to stereo. Below API 36
      // the layout mask is not queried at all.
      if (speakerLayoutChannelMask != AudioFormat.CHANNEL_INVALID
          && speakerLayoutChannelMask != AudioFormat.CHANNEL_OUT_DEFAULT) {
        return h.z(speakerLayoutChannelMask);
      }
    }

    AppLog.write(
        "SpeakerLayoutUtil",
        "Built-in speaker's getSpeakerLayoutChannelMask not usable, defaulting to stereo.");
    return STEREO_MASKS;
  }

  public static h getDescriptorMasksOrDefault(AudioDeviceInfo audioDeviceInfo) {

    // Profiles take priority; descriptors are consulted only when no linear PCM profile yields a
    // mask.
    h profileMasks = getProfileChannelMasks(audioDeviceInfo);
    if (!profileMasks.isEmpty()) {
      return profileMasks;
    }

    h descriptorMasks =
        DescriptorChannelMasks.fromDescriptors(
            audioDeviceInfo
                .getAudioDescriptors());
    if (!descriptorMasks.isEmpty()) {
      return descriptorMasks;
    }
    return STEREO_MASKS;
  }

  public static h getDescriptorMasks(AudioDeviceInfo audioDeviceInfo) {

    h profileMasks = getProfileChannelMasks(audioDeviceInfo);
    if (!profileMasks.isEmpty()) {
      return profileMasks;
    }

    List<AudioDescriptor> audioDescriptors = audioDeviceInfo.getAudioDescriptors();

    // On API 34 and later, the V34 descriptor reading is tried before the general one.
    if (Build.VERSION.SDK_INT >= 34) {
      h descriptorMasks = DescriptorChannelMasks.fromDescriptorsV34(audioDescriptors);
      if (!descriptorMasks.isEmpty()) {
        return descriptorMasks;
      }
    }

    h descriptorMasks = DescriptorChannelMasks.fromDescriptors(audioDescriptors);
    if (!descriptorMasks.isEmpty()) {
      return descriptorMasks;
    }
    return STEREO_MASKS;
  }

  public static h getProfileMasksOrDefault(AudioDeviceInfo audioDeviceInfo) {

    h profileMasks = getProfileChannelMasks(audioDeviceInfo);
    if (!profileMasks.isEmpty()) {
      return profileMasks;
    }
    return STEREO_MASKS;
  }

  public static h getProfileChannelMasks(AudioDeviceInfo audioDeviceInfo) {
    List<AudioProfile> audioProfiles = audioDeviceInfo.getAudioProfiles();
    // Masks with more channels come first
    Set<Integer> masks =
        new TreeSet<>(
            Comparator.comparing(Integer::bitCount).reversed().thenComparing(Comparator.naturalOrder()));
    // Profiles that carry IEC 61937 encapsulated data, or whose format is not linear PCM, are
    // skipped. Among the rest, equal bit counts sort by numeric value, and a mask listed by
    // several profiles is kept once.
    for (AudioProfile profile : audioProfiles) {
      if (profile.getEncapsulationType() == AudioProfile.AUDIO_ENCAPSULATION_TYPE_IEC61937
          || !AudioUtil.isLinearPcmEncoding(profile.getFormat())) {
        continue;
      }
      for (int channelMask : profile.getChannelMasks()) {
          masks.add(channelMask);
      }
    }
    return h.t(masks);
  }

  public static h getChannelMasks(AudioDeviceInfo audioDeviceInfo) {
    // Branch order matters: a type caught by an earlier test never reaches a later one. The
    // descriptor and profile strategies need API 31, and any unmatched type gets stereo.
    if (DeviceTypes.usesStereo(audioDeviceInfo.getType())) {
      return getStereoMasks();
    } else if (DeviceTypes.usesMono(audioDeviceInfo.getType())) {
      h channelMask = h.z(AudioFormat.CHANNEL_OUT_MONO);
      return channelMask;
    } else if (DeviceTypes.isBuiltInSpeaker(audioDeviceInfo.getType())) {
      return getSpeakerLayoutMasks(audioDeviceInfo);
    } else if (Build.VERSION.SDK_INT >= 31
        && DeviceTypes.usesDescriptorMasks(audioDeviceInfo.getType())) {
      return getDescriptorMasksOrDefault(audioDeviceInfo);
    } else if (Build.VERSION.SDK_INT >= 31
        && DeviceTypes.usesAllDescriptorMasks(audioDeviceInfo.getType())) {
      return getDescriptorMasks(audioDeviceInfo);
    }
    else if (Build.VERSION.SDK_INT >= 31
        && DeviceTypes.usesProfileMasks(audioDeviceInfo.getType())) {
      return getProfileMasksOrDefault(audioDeviceInfo);
    }
    return getStereoMasks();
  }

  public static h getStereoMasks() {
    return STEREO_MASKS;
  }
}
