package corpus

/**
  * A letter-to-sound converter: maps a word to its possible pronunciations.
  */
trait LTS {

  /**
    * Map an individual word to its phone(s).
    * @param w word
    * @return array of possible pronunciations, or null if there is none
    */
  def processWord(w: String) : Array[Array[String]]
}
