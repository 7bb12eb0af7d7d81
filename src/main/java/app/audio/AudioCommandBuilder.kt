/*
 * Builds FFmpeg argument arrays for audio edits: trimming with fades, volume and tempo; format
 * conversion; cutting out a middle section; two-track mixing; background mixing; crossfading;
 * concatenation with or without gaps; and waveform images. Each method writes a filter_complex
 * graph as a string of labelled stages joined by semicolons. Each stage's output label is the next
 * stage's input, and the last unlabelled stage or the label passed to -map becomes the output. The
 * builders share no state, so they can be called in any order. Callers receive the array from
 * RxFFmpegCommandList.build() and run it themselves.
 */
package app.audio

import com.bellabex.txtturn.bean.MediaInfo
import io.microshow.rxffmpeg.RxFFmpegCommandList

/**
 * 音频处理命令构建器。
 * 根据不同编辑操作组装 FFmpeg 命令参数数组。
 */
object AudioCommandBuilder {
    /**
     * 构建音频裁剪命令，支持淡入淡出和音量调节
     */
    fun buildTrimCommand(audioPath: String?, startTime:Long, endTime:Long, fade_in:Int, fade_out:Int,volume:Float,rate:Float, newPath: String?) : Array<String?> {
        // Start time in seconds of the fade-out on the trimmed clip, so the fade ends exactly at
        // the clip's end. For example, startTime 2000, endTime 12000 and fade_out 3 give 10.0 - 3
        // = 7.0, so the fade runs from 7 s to 10 s. Times come in as milliseconds, while the fade
        // values are whole seconds.
        val duration = (endTime-startTime)/ 1000.0-fade_out

        // Cuts the first input's audio to [startTime, endTime] in milliseconds. asetpts then
        // resets timestamps to zero, so later fade times are measured from the start of the cut,
        // not from the source.
        val aud1:String =  StringBuilder().apply {
            append("[0:a]atrim=")
            append("${startTime}ms:")
            append("${endTime}ms,")
            append("asetpts=PTS-STARTPTS[aud1]")
        }.toString()

        // Applies the volume factor before any fade. The fades therefore scale an already-adjusted
        // signal, and the stage order sets the label each later stage must read.
        val aud2:String = StringBuilder().apply {
            append("[aud1]volume=$volume")
            append("[aud2]")
        }.toString()

        // Exactly one of the four branches below assigns this. The choice depends on which of
        // fade_in and fade_out are non-zero, because a missing fade must drop its stage and shift
        // the label that atempo reads.
        var  filterString = ""

        // Both fades: [aud2] fades in to [aud3], then fades out to [aud4]. ss=0 starts the fade-in
        // at the first sample, and d is its length in seconds.
        if(fade_in!=0&&fade_out!=0){
            val aud3 = StringBuilder().apply {
                append("[aud2]afade=")
                append("t=in:")
                append("ss=0:")
                append("d=$fade_in")
                append("[aud3]")
            }.toString()

            val aud4 = StringBuilder().apply {
                append("[aud3]afade=")
                append("t=out:")
                append("st=$duration:")
                append("d=$fade_out")
                append("[aud4]")
            }.toString()



            // atempo comes last, so the fade start and length from duration refer to the clip
            // before the speed change. With rate 2.0, a 3 s fade-out plays in about 1.5 s of
            // output.
            filterString = java.lang.StringBuilder().apply {
                append(aud1)
                append(";")
                append(aud2)
                append(";")
                append(aud3)
                append(";")
                append(aud4)
                append(";")
                append("[aud4]")
                append("atempo=$rate")
            }.toString()

        }else if(fade_in!=0&&fade_out==0){

            // Fade-in only: the graph ends with atempo reading [aud3]. duration is computed but
            // not used on this path.
            val aud3 = StringBuilder().apply {
                append("[aud2]afade=")
                append("t=in:")
                append("ss=0:")
                append("d=$fade_in")
                append("[aud3]")
            }.toString()

            filterString = java.lang.StringBuilder().apply {
                append(aud1)
                append(";")
                append(aud2)
                append(";")
                append(aud3)
                append(";")
                append("[aud3]")
                append("atempo=$rate")
            }.toString()
        }else if(fade_in==0&&fade_out!=0){

            // Fade-out only: this stage takes the [aud3] label the fade-in would otherwise use,
            // starting at duration seconds into the trimmed clip.
            val aud3 = StringBuilder().apply {
                append("[aud2]afade=")
                append("t=out:")
                append("st=$duration:")
                append("d=$fade_out")
                append("[aud3]")
            }.toString()

            filterString = java.lang.StringBuilder().apply {
                append(aud1)
                append(";")
                append(aud2)
                append(";")
                append(aud3)
                append(";")
                append("[aud3]")
                append("atempo=$rate")
            }.toString()
        }else{

            // No fades: atempo reads the volume stage's [aud2] directly.
            filterString = java.lang.StringBuilder().apply {
                append(aud1)
                append(";")
                append(aud2)
                append(";")
                append("[aud2]")
                append("atempo=$rate")
            }.toString()
        }


        // A single input and the graph's final unlabelled output, so no -map is given. -vn drops
        // any video stream in the source.
        return RxFFmpegCommandList().apply {
            add("-i")
            add(audioPath)
            add("-filter_complex")
            add(filterString)
            add("-vn")
            add("-preset")
            add("superfast")
            add(newPath)
        }.build()
    }

    /**
     * 音频转换
     * */
    fun buildConvertCommand(audioPath: String, audioFormat:String, mBitRate:String, mSamplingRate:String, dstPath: String) : Array<String?> {
        // Re-encodes one file. The container comes from -f for the listed formats and otherwise
        // from whatever FFmpeg infers from dstPath.
        return RxFFmpegCommandList().apply{
            add("-i")
            add(audioPath)
            // Only "mp3", "flac" and "wav" force a muxer. Any other audioFormat string adds no -f
            // at all.
            when(audioFormat){
                "mp3","flac","wav" -> {
                    add("-f")
                    add(audioFormat)
                }
            }
            // The string "0" means keep the source rate. Any other value, such as "44100", is
            // passed through unchanged.
            if(mSamplingRate != "0"){
                add("-ar")
                add(mSamplingRate)
            }
            // The bitrate gets a K suffix, so "128" becomes "128K". "0" means the encoder's
            // default is left alone.
            if(mBitRate != "0"){
                add("-ab")
                add("${mBitRate}K")
            }
            // Always forces two output channels, whatever the source layout.
            add("-ac")
            add("2")
            add("-vn")
            add("-preset")
            add("superfast")
            add(dstPath)
        }.build()
    }

    /**
     * Joins the part of one file from its start up to endTime1 with its part from startTime2 to
     * endTime2. When startTime2 > endTime1, this drops the section between them. It then applies
     * volume, optional fades and tempo the same way as the trim builder.
     */
    fun buildTrimConcatCommand(audioPath: String?, endTime1:Long, startTime2:Long, endTime2:Long,fade_in:Int, fade_out:Int,volume:Float,rate:Float, newPath: String?) : Array<String?> {
        // Fade-out start in the joined audio: the kept lengths are summed, then fade_out is
        // subtracted. For example, endTime1 4000, startTime2 9000, endTime2 15000 and fade_out 2
        // give (6000 + 4000) / 1000 - 2 = 8.0, so the fade covers 8–10 s of a 10 s result.
        val duration = (endTime2-startTime2+endTime1)/ 1000.0-fade_out

        // The first kept part always starts at 0 ms of input 0.
        val aud0:String = StringBuilder().apply {
            append("[0:a]atrim=")
            append("0ms:")
            append("${endTime1}ms,")
            append("asetpts=PTS-STARTPTS[a0]")
        }.toString()

        // The second kept part reads input 1. The command passes the same path as both inputs, so
        // this is a second, independent read of the same file.
        val aud1:String =  StringBuilder().apply {
            append("[1:a]atrim=")
            append("${startTime2}ms:")
            append("${endTime2}ms,")
            append("asetpts=PTS-STARTPTS[a1]")
        }.toString()



        // Joins the two parts one after the other into a single audio stream (n=2 segments, no
        // video, one audio).
        val aud2:String = StringBuilder().apply {
            append("[a0][a1]concat=")
            append("n=2:")
            append("v=0:")
            append("a=1[a2]")
        }.toString()

        // Volume applies to the whole joined stream, so both parts get the same gain.
        val aud3:String = StringBuilder().apply {
            append("[a2]volume=$volume")
            append("[a3]")
        }.toString()

        var filterString =""

        // Label chain when both fades are set: [a3] fades in to [a4], then fades out to [a5], and
        // atempo reads [a5]. The single-fade branches stop at [a4] instead.
        if(fade_in!=0&&fade_out!=0){
            val aud4:String =  StringBuilder().apply {
                append("[a3]afade=")
                append("t=in:")
                append("ss=0:")
                append("d=$fade_in")
                append("[a4]")
            }.toString()

            val aud5:String = StringBuilder().apply {
                append("[a4]afade=")
                append("t=out:")
                append("st=$duration:")
                append("d=$fade_out")
                append("[a5]")
            }.toString()

            // Stage order must follow the labels: trims, concat, volume, fades, then tempo. A
            // stage that reads a label no earlier stage produced makes FFmpeg reject the graph.
            filterString = java.lang.StringBuilder().apply {
                append(aud0)
                append(";")
                append(aud1)
                append(";")
                append(aud2)
                append(";")
                append(aud3)
                append(";")
                append(aud4)
                append(";")
                append(aud5)
                append(";")
                append("[a5]")
                append("atempo=$rate")
            }.toString()
        }else if(fade_in!=0&&fade_out==0){

            val aud4:String = StringBuilder().apply {
                append("[a3]afade=")
                append("t=in:")
                append("ss=0:")
                append("d=$fade_in")
                append("[a4]")
            }.toString()

            filterString = java.lang.StringBuilder().apply {
                append(aud0)
                append(";")
                append(aud1)
                append(";")
                append(aud2)
                append(";")
                append(aud3)
                append(";")
                append(aud4)
                append(";")
                append("[a4]")
                append("atempo=$rate")
            }.toString()
        }else if(fade_in==0&&fade_out!=0){

            val aud4:String =  StringBuilder().apply {
                append("[a3]afade=")
                append("t=out:")
                append("st=$duration:")
                append("d=$fade_out")
                append("[a4]")
            }.toString()

            filterString = java.lang.StringBuilder().apply {
                append(aud0)
                append(";")
                append(aud1)
                append(";")
                append(aud2)
                append(";")
                append(aud3)
                append(";")
                append(aud4)
                append(";")
                append("[a4]")
                append("atempo=$rate")
            }.toString()

        }else{

            // No fades: atempo reads the volume output [a3] directly.
            filterString = java.lang.StringBuilder().apply {
                append(aud0)
                append(";")
                append(aud1)
                append(";")
                append(aud2)
                append(";")
                append(aud3)
                append(";")
                append("[a3]")
                append("atempo=$rate")
            }.toString()

        }


        // audioPath is listed twice so that [0:a] and [1:a] in the graph exist as two inputs.
        return RxFFmpegCommandList().apply {
            add("-i")
            add(audioPath)
            add("-i")
            add(audioPath)
            add("-filter_complex")
            add(filterString)
            add("-vn")
            add("-preset")
            add("superfast")
            add(newPath)
        }.build()
    }

    /**
     * 混音合成
     * */
    fun buildMixCommand(audioPath1: String?, startTime1: Double?, endTime1: Double?, volume1: Double?,
                        audioPath2: String?, startTime2: Double?, endTime2:Double?, volume2: Double?, outputPath:String?): Array<String?>{

        // Each stage string here already ends with its own semicolon, so the pieces are later
        // concatenated without separators. The last stage has none because it ends the graph.
        val aud1:String = StringBuilder().apply{
            append("[0:a]atrim=")
            append("${startTime1}ms:")
            append("${endTime1}ms,")
            append("asetpts=PTS-STARTPTS[aud1];")
        }.toString()

        // Trims the second input and resets its timestamps so it starts at zero and lines up with
        // the first clip when mixed.
        val aud2:String = StringBuilder().apply {
            append("[1:a]atrim=")
            append("$startTime2:")
            append("$endTime2,")
            append("asetpts=PTS-STARTPTS[aud2];")
        }.toString()
        val aud3 = StringBuilder().apply {
            append("[aud1]volume=$volume1")
            append("[a0];")
        }.toString()
        val aud4 = StringBuilder().apply {
            append("[aud2]volume=$volume2")
            append("[a1];")
        }.toString()
        // Mixes the two volume-adjusted clips into [out]. duration=first makes the result as long
        // as the first clip, cutting off or padding around the second.
        val aud5 = StringBuilder().apply {
            append("[a0][a1]amix=inputs=2:duration=first[out]")
        }.toString()


        // Pieces are joined in the order they were built, which matches the label flow: trims,
        // volumes, mix.
        var filterString = StringBuilder().apply {
            append(aud1)
            append(aud2)
            append(aud3)
            append(aud4)
            append(aud5)
        }.toString()

       // Because the graph ends with a named label, -map [out] selects it as the only output
       // stream. The output is encoded as MP3 with two channels.
       return RxFFmpegCommandList().apply {
            add("-i")
            add(audioPath1)
            add("-i")
            add(audioPath2)
            add("-filter_complex")
            add(filterString)
            add("-map")
            add("[out]")
            add("-vn")
            add("-acodec")
            add("libmp3lame")
            add("-ac")
            add("2")
            add("-preset")
            add("superfast")
            append(outputPath)
       }.build()
    }


    /**
     * Lays a looping background track under the main track. The main track is delayed by delayMs
     * and doubled in volume, and the result lasts as long as the delayed main track.
     */
    fun buildBackgroundMixCommand(
        AudioPath: String,
        BgAudioPath: String,
        delayMs: Int,
        volume: Int,
        dstPath: String,
    ): Array<String?> {
        // One delay value per channel for adelay, all equal. For example, 500 gives "500|500|500"
        // milliseconds.
        val delayStr = "$delayMs|$delayMs|$delayMs"
        // Maps an integer volume setting to a gain by dividing by ten: 5 becomes 0.5 and 10
        // becomes 1.0.
        val vol = volume.toFloat()/10

        val filterString = StringBuilder().apply {
            // The delay goes on the main track, so silence is inserted at its start and the
            // background is heard alone during that time.
            append("[0:a]adelay=$delayStr[a1];")
            append("[a1]volume=2[a2];")
            append("[1:a]volume=$vol[aud1];")
            // loop=-1 repeats the background without end, with a loop buffer of up to 2e+09
            // samples. amix with duration=first then cuts the endless stream at the main track's
            // end.
            append("[aud1]aloop=loop=-1:size=2e+09[aud2];")
            append("[a2][aud2]amix=inputs=2:duration=first[out]")
        }.toString()

        return RxFFmpegCommandList().apply {
            add("-i")
            add(AudioPath)
            add("-i")
            add(BgAudioPath)
            add("-filter_complex")
            add(filterString)
            add("-map")
            add("[out]")
            add("-vn")
            add("-acodec")
            add("libmp3lame")
            add("-ac")
            add("2")
            // Writes fixed title and album tags into the output file's metadata.
            add("-metadata")
            add("title=音频混合")
            add("-metadata")
            add("album=AudioMix")
            add(dstPath)
        }.build()
    }


    /**
     * 混音循环合成
     * */
    fun buildLoopMixCommand(audioPath1: String?, startTime1: Double?, endTime1: Double?, volume1: Double?,
                        audioPath2: String?, startTime2: Double?, endTime2:Double?, volume2: Double?, outputPath:String?): Array<String?>{


        // Same trims and volumes as the plain mix. The difference is that the second clip is
        // looped, so it fills the whole length of the first.
        val aud1:String = StringBuilder().apply{
            append("[0:a]atrim=")
            append("${startTime1}ms:")
            append("${endTime1}ms,")
            append("asetpts=PTS-STARTPTS[aud1];")
        }.toString()

        val aud2:String = StringBuilder().apply {
            append("[1:a]atrim=")
            append("$startTime2:")
            append("$endTime2,")
            append("asetpts=PTS-STARTPTS[aud2];")
        }.toString()
        val aud3 = StringBuilder().apply {
            append("[aud1]volume=$volume1")
            append("[a0];")
        }.toString()
        val aud4 = StringBuilder().apply {
            append("[aud2]volume=$volume2")
            append("[a1];")
        }.toString()
        // Repeats the volume-adjusted second clip without end. Without duration=first in the next
        // stage, the mix would never finish.
        val aud5 = StringBuilder().apply {
            append("[a1]aloop=loop=-1:size=2e+09[aud3];")
        }.toString()
        // The output length follows the first clip. For example, a 60 s first clip over a 15 s
        // second clip hears the second clip four times.
        val aud6 = StringBuilder().apply {
            append("[a0][aud3]amix=inputs=2:duration=first[out]")
        }.toString()

        val filterString = StringBuilder().apply {
            append(aud1)
            append(aud2)
            append(aud3)
            append(aud4)
            append(aud5)
            append(aud6)
        }.toString()

        return RxFFmpegCommandList().apply {
            add("-i")
            add(audioPath1)
            add("-i")
            add(audioPath2)
            add("-filter_complex")
            add(filterString)
            add("-map")
            add("[out]")
            add("-acodec")
            add("libmp3lame")
            add("-ac")
            add("2")
            add("-vn")
            add("-preset")
            add("superfast")
            append(outputPath)
        }.build()

    }
    /**
     * 混音等长合成
     * */
    fun buildShortestMixCommand(audioPath1: String?, startTime1: Double?, endTime1: Double?, volume1: Double?,
                        audioPath2: String?, startTime2: Double?, endTime2:Double?, volume2: Double?, outputPath:String?): Array<String?>{



        // Same trims and volumes as the plain mix, but the output stops at the shorter of the two
        // clips.
        val aud1:String = StringBuilder().apply{
            append("[0:a]atrim=")
            append("${startTime1}ms:")
            append("${endTime1}ms,")
            append("asetpts=PTS-STARTPTS[aud1];")
        }.toString()

        val aud2:String = StringBuilder().apply {
            append("[1:a]atrim=")
            append("$startTime2:")
            append("$endTime2,")
            append("asetpts=PTS-STARTPTS[aud2];")
        }.toString()
        val aud3 = StringBuilder().apply {
            append("[aud1]volume=$volume1")
            append("[a0];")
        }.toString()
        val aud4 = StringBuilder().apply {
            append("[aud2]volume=$volume2")
            append("[a1];")
        }.toString()
        // duration=shortest ends the mix when either input ends. For example, 40 s and 25 s clips
        // give 25 s of output.
        val aud5 = StringBuilder().apply {
            append("[a0][a1]amix=inputs=2:duration=shortest[out]")
        }.toString()


        var filterString = StringBuilder().apply {
            append(aud1)
            append(aud2)
            append(aud3)
            append(aud4)
            append(aud5)
        }.toString()

        return RxFFmpegCommandList().apply {
            add("-i")
            add(audioPath1)
            add("-i")
            add(audioPath2)
            add("-filter_complex")
            add(filterString)
            add("-map")
            add("[out]")
            add("-vn")
            add("-acodec")
            add("libmp3lame")
            add("-ac")
            add("2")
            add("-preset")
            add("superfast")
            append(outputPath)
        }.build()
    }

    /**
     * 多段音频交叉淡化合成命令构建
     * */
    fun buildCrossfadeCommand(mList: ArrayList<MediaInfo>,fadeTime: Int, outputPath: String): Array<String?> = RxFFmpegCommandList().apply {
        // mList[0] is read before the size is checked, so an empty list throws
        // IndexOutOfBoundsException here. Paths are added as inputs in list order, and that order
        // sets the order of the crossfades.
        append("-i")
        append(mList[0].path)
        // Only sizes 2 through 10 have a branch. For any other size, no further inputs and no
        // filter are added, and the command ends up with just the first input and the output
        // options.
        when(mList.size){
            2 -> {
                append("-i")
                append(mList[1].path)
                append("-filter_complex")
                // With two inputs, one crossfade overlaps the end of input 0 with the start of
                // input 1 for fadeTime seconds. c1=tri and c2=tri set a triangular curve for each
                // side.
                append("[0:a][1:a]acrossfade=d=$fadeTime:c1=tri:c2=tri")
            }
            3 -> {
                append("-i")
                append(mList[1].path)
                append("-i")
                append(mList[2].path)
                append("-filter_complex")
                // From three inputs on, asetnsamples=256 first sets every input to 256-sample
                // frames. The crossfades then chain: [a01] is inputs 0 and 1 joined, and it is
                // crossfaded with input 2. Each crossfade shortens the total by fadeTime, so three
                // 10 s clips with fadeTime 2 give 30 - 2×2 = 26 s.
                append("[0:a]asetnsamples=256[0a];[1:a]asetnsamples=256[1a];[2:a]asetnsamples=256[2a];"+
                        "[0a][1a]acrossfade=d=$fadeTime:c1=tri:c2=tri[a01];[a01][2a]acrossfade=d=$fadeTime:c1=tri:c2=tri")
            }
            4 -> {
                append("-i")
                append(mList[1].path)
                append("-i")
                append(mList[2].path)
                append("-i")
                append(mList[3].path)
                append("-filter_complex")
                append("[0:a]asetnsamples=256[0a];[1:a]asetnsamples=256[1a];[2:a]asetnsamples=256[2a];[3:a]asetnsamples=256[3a];"+
                        "[0a][1a]acrossfade=d=$fadeTime:c1=tri:c2=tri[a01];[a01][2a]acrossfade=d=$fadeTime:c1=tri:c2=tri[a02];"+
                        "[a02][3a]acrossfade=d=$fadeTime:c1=tri:c2=tri")
            }
            5 -> {
                append("-i")
                append(mList[1].path)
                append("-i")
                append(mList[2].path)
                append("-i")
                append(mList[3].path)
                append("-i")
                append(mList[4].path)
                append("-filter_complex")
                append("[0:a]asetnsamples=256[0a];[1:a]asetnsamples=256[1a];[2:a]asetnsamples=256[2a];[3:a]asetnsamples=256[3a];[4:a]asetnsamples=256[4a];"+
                        "[0a][1a]acrossfade=d=$fadeTime:c1=tri:c2=tri[a01];[a01][2a]acrossfade=d=$fadeTime:c1=tri:c2=tri[a02];"+
                        "[a02][3a]acrossfade=d=$fadeTime:c1=tri:c2=tri[a03];[a03][4a]acrossfade=d=$fadeTime:c1=tri:c2=tri")
            }
            6 -> {
                append("-i")
                append(mList[1].path)
                append("-i")
                append(mList[2].path)
                append("-i")
                append(mList[3].path)
                append("-i")
                append(mList[4].path)
                append("-i")
                append(mList[5].path)
                append("-filter_complex")
                append("[0:a]asetnsamples=256[0a];[1:a]asetnsamples=256[1a];[2:a]asetnsamples=256[2a];[3:a]asetnsamples=256[3a];"+
                        "[4:a]asetnsamples=256[4a];[5:a]asetnsamples=256[5a];"+
                        "[0a][1a]acrossfade=d=$fadeTime:c1=tri:c2=tri[a01];[a01][2a]acrossfade=d=$fadeTime:c1=tri:c2=tri[a02];"+
                        "[a02][3a]acrossfade=d=$fadeTime:c1=tri:c2=tri[a03];[a03][4a]acrossfade=d=$fadeTime:c1=tri:c2=tri[a04];"+
                        "[a04][5a]acrossfade=d=$fadeTime:c1=tri:c2=tri")
            }
            7 -> {
                append("-i")
                append(mList[1].path)
                append("-i")
                append(mList[2].path)
                append("-i")
                append(mList[3].path)
                append("-i")
                append(mList[4].path)
                append("-i")
                append(mList[5].path)
                append("-i")
                append(mList[6].path)
                append("-filter_complex")
                append("[0:a]asetnsamples=256[0a];[1:a]asetnsamples=256[1a];[2:a]asetnsamples=256[2a];[3:a]asetnsamples=256[3a];"+
                        "[4:a]asetnsamples=256[4a];[5:a]asetnsamples=256[5a];[6:a]asetnsamples=256[6a];"+
                        "[0a][1a]acrossfade=d=$fadeTime:c1=tri:c2=tri[a01];[a01][2a]acrossfade=d=$fadeTime:c1=tri:c2=tri[a02];"+
                        "[a02][3a]acrossfade=d=$fadeTime:c1=tri:c2=tri[a03];[a03][4a]acrossfade=d=$fadeTime:c1=tri:c2=tri[a04];"+
                        "[a04][5a]acrossfade=d=$fadeTime:c1=tri:c2=tri[a05];[a05][6a]acrossfade=d=$fadeTime:c1=tri:c2=tri")
            }
            8 -> {
                append("-i")
                append(mList[1].path)
                append("-i")
                append(mList[2].path)
                append("-i")
                append(mList[3].path)
                append("-i")
                append(mList[4].path)
                append("-i")
                append(mList[5].path)
                append("-i")
                append(mList[6].path)
                append("-i")
                append(mList[7].path)
                append("-filter_complex")
                append("[0:a]asetnsamples=256[0a];[1:a]asetnsamples=256[1a];[2:a]asetnsamples=256[2a];[3:a]asetnsamples=256[3a];"+
                        "[4:a]asetnsamples=256[4a];[5:a]asetnsamples=256[5a];[6:a]asetnsamples=256[6a];[7:a]asetnsamples=256[7a];"+
                        "[0a][1a]acrossfade=d=$fadeTime:c1=tri:c2=tri[a01];[a01][2a]acrossfade=d=$fadeTime:c1=tri:c2=tri[a02];"+
                        "[a02][3a]acrossfade=d=$fadeTime:c1=tri:c2=tri[a03];[a03][4a]acrossfade=d=$fadeTime:c1=tri:c2=tri[a04];"+
                        "[a04][5a]acrossfade=d=$fadeTime:c1=tri:c2=tri[a05];[a05][6a]acrossfade=d=$fadeTime:c1=tri:c2=tri[a06];"+
                        "[a06][7a]acrossfade=d=$fadeTime:c1=tri:c2=tri")
            }
            9 -> {
                append("-i")
                append(mList[1].path)
                append("-i")
                append(mList[2].path)
                append("-i")
                append(mList[3].path)
                append("-i")
                append(mList[4].path)
                append("-i")
                append(mList[5].path)
                append("-i")
                append(mList[6].path)
                append("-i")
                append(mList[7].path)
                append("-i")
                append(mList[8].path)
                append("-filter_complex")
                append("[0:a]asetnsamples=256[0a];[1:a]asetnsamples=256[1a];[2:a]asetnsamples=256[2a];[3:a]asetnsamples=256[3a];"+
                        "[4:a]asetnsamples=256[4a];[5:a]asetnsamples=256[5a];[6:a]asetnsamples=256[6a];[7:a]asetnsamples=256[7a];[8:a]asetnsamples=256[8a];"+
                        "[0a][1a]acrossfade=d=$fadeTime:c1=tri:c2=tri[a01];[a01][2a]acrossfade=d=$fadeTime:c1=tri:c2=tri[a02];"+
                        "[a02][3a]acrossfade=d=$fadeTime:c1=tri:c2=tri[a03];[a03][4a]acrossfade=d=$fadeTime:c1=tri:c2=tri[a04];"+
                        "[a04][5a]acrossfade=d=$fadeTime:c1=tri:c2=tri[a05];[a05][6a]acrossfade=d=$fadeTime:c1=tri:c2=tri[a06];"+
                        "[a06][7a]acrossfade=d=$fadeTime:c1=tri:c2=tri[a07];[a07][8a]acrossfade=d=$fadeTime:c1=tri:c2=tri")
            }
            10 -> {
                append("-i")
                append(mList[1].path)
                append("-i")
                append(mList[2].path)
                append("-i")
                append(mList[3].path)
                append("-i")
                append(mList[4].path)
                append("-i")
                append(mList[5].path)
                append("-i")
                append(mList[6].path)
                append("-i")
                append(mList[7].path)
                append("-i")
                append(mList[8].path)
                append("-i")
                append(mList[9].path)
                append("-filter_complex")
                append("[0:a]asetnsamples=256[0a];[1:a]asetnsamples=256[1a];[2:a]asetnsamples=256[2a];[3:a]asetnsamples=256[3a];"+
                        "[4:a]asetnsamples=256[4a];[5:a]asetnsamples=256[5a];[6:a]asetnsamples=256[6a];[7:a]asetnsamples=256[7a];"+
                        "[8:a]asetnsamples=256[8a];[9:a]asetnsamples=256[9a];"+
                        "[0a][1a]acrossfade=d=$fadeTime:c1=tri:c2=tri[a01];[a01][2a]acrossfade=d=$fadeTime:c1=tri:c2=tri[a02];"+
                        "[a02][3a]acrossfade=d=$fadeTime:c1=tri:c2=tri[a03];[a03][4a]acrossfade=d=$fadeTime:c1=tri:c2=tri[a04];"+
                        "[a04][5a]acrossfade=d=$fadeTime:c1=tri:c2=tri[a05];[a05][6a]acrossfade=d=$fadeTime:c1=tri:c2=tri[a06];"+
                        "[a06][7a]acrossfade=d=$fadeTime:c1=tri:c2=tri[a07];[a07][8a]acrossfade=d=$fadeTime:c1=tri:c2=tri[a08];"+
                        "[a08][9a]acrossfade=d=$fadeTime:c1=tri:c2=tri")
            }
        }
        // Options common to every list size come after the graph, and the output path is last.
        add("-vn")
        add("-preset")
        add("superfast")
        append(outputPath)
    }.build()

    /**
     * 音频拼接
     * */
    fun buildConcatCommand(audioList:ArrayList<MediaInfo>?, destPath: String?): Array<String?> = RxFFmpegCommandList().apply {
        // Adds one -i per list entry in list order. That order fixes the input indices the filter
        // labels below refer to.
        audioList?.let {
            var index = 0
            for(audioPath in it){
                add("-i")
                add(audioPath.path)
                index++
            }
        }

        // Builds the concat graph from input indices. Three files give
        // "[0:0][1:0][2:0]concat=n=3:v=0:a=1[out]". ":0" picks each input's first stream, so each
        // file's first stream must be its audio.
        val filterParams =  StringBuilder().apply {
            append(audioList?.withIndex()?.joinToString("") { "[${it.index}:0]" })
            append("concat=n=")
            append(audioList?.size)
            append(":v=0:a=1[out]");
        }.toString()

        add("-filter_complex")
        add(filterParams)
        add("-map")
        add("[out]")
        add("-preset")
        add("superfast")
        add(destPath)
    }.build()

    fun buildConcatByPathCommand(pathMap: Map<String,Int>, dstPath: String?): Array<String?> = RxFFmpegCommandList().apply {
        // Orders paths by their map value, smallest first. {"b.mp3":2, "a.mp3":1} yields a.mp3
        // then b.mp3. sortedWith is stable, so paths with equal values keep the map's key order.
        val sortedPaths: List<String> = pathMap.keys .toList().sortedWith(
            Comparator { p0, p1 ->
                compareValues(pathMap.get(p0), pathMap.get(p1))
            })

        // Inputs are added in sorted order, so input index i is sortedPaths[i]. The filter's
        // labels rely on that match.
        sortedPaths.let {
            var index = 0
            for(audioPath in it){
                add("-i")
                add(sortedPaths[index])
                index++
            }
        }

        // Same graph shape as buildConcatCommand, with n taken from the sorted list's size.
        val filterParams =  StringBuilder().apply {
            sortedPaths.withIndex().joinToString("") { "[${it.index}:0]" }.let { append(it) }
            append("concat=n=")
            append(sortedPaths.size)
            append(":v=0:a=1[out]");
        }.toString()

        add("-filter_complex")
        add(filterParams)
        add("-map")
        add("[out]")
        add("-preset")
        add("superfast")
        add(dstPath)
    }.build()

    /**
     * 带间隔的音频拼接
     * */
    fun buildDelayMixCommand(mList:ArrayList<MediaInfo>, interval:Int, outputPath: String): Array<String?> = RxFFmpegCommandList().apply {
        // interval is in whole seconds, while adelay takes milliseconds. For example, 2 becomes
        // 2000.
        val intervalMs = interval * 1000

        var index = 0
        for(audioPath in mList){
            add("-i")
            add(audioPath.path)
            index++
        }
        val inputCount = mList.size

        // Every input except the first gets silence of intervalMs at its start, on the first two
        // channels. After concatenation, that silence appears as a gap before each later clip.
        val delayParts = StringBuilder().apply {
            for (i in 1 until inputCount) {
                append("[$i:a]adelay=$intervalMs|$intervalMs[del$i];")
            }
        }
        // The first input goes into concat undelayed, followed by the delayed streams in index
        // order.
        val mixInputs = StringBuilder().apply {
            append("[0:a]")
            for (i in 1 until inputCount) {
                append("[del$i]")
            }
        }
        // Joining the pieces gives a graph like
        // "[1:a]adelay=2000|2000[del1];[2:a]adelay=2000|2000[del2];[0:a][del1][del2]concat=n=3:v=0:a=1[out]"
        // for three inputs at 2 s. With one input, it reduces to "[0:a]concat=n=1:v=0:a=1[out]".
        val concatPart = StringBuilder().apply {
            append("concat=n=$inputCount:v=0:a=1[out]")
        }
        val filterString = StringBuilder().apply {
            append(delayParts)
            append(mixInputs)
            append(concatPart)
        }

        add("-filter_complex")
        add(filterString.toString())

        add("-map")
        add("[out]")

        add("-preset")
        add("superfast")
        add(outputPath)


    }.build()

    /**
     * 生成波形图命令构造
     * */
    fun buildWaveformCommand(AudioPath: String, dstPath:String): Array<String?> {
        // Renders the whole input's waveform into a single image file at dstPath. No audio is
        // written.
        return RxFFmpegCommandList().apply {
            add("-i")
            add(AudioPath)
            add("-filter_complex")
            // compand evens out loud and quiet parts before drawing, so quiet passages still show
            // visible amplitude. showwavespic draws an 800×180 picture in the given color.
            add("compand,showwavespic=s=800x180:colors=#ECE1EC")
            // Limits the output to one video frame, which is the single picture showwavespic
            // produces.
            add("-frames:v")
            add("1")
            add("-preset")
            add("superfast")
            add(dstPath)
        }.build()
    }
}
