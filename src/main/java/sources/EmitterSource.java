package sources;

import emitters.ResultEmitter;

/**
 * The source of a created Single: it reports its result to the emitter (RxJava's SingleOnSubscribe).
 */
public interface EmitterSource {

    void subscribe(ResultEmitter emitter) throws Exception;
}
