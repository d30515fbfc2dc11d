package corpus

/**
  * Example caller: prints every pronunciation of each word given on the command line.
  */
object Example {
  def main(args: Array[String]) : Unit = {
    val lts : LTS = new PinyinLTS
    for(w <- args) {
      val prons = lts.processWord(w)
      if(prons != null) prons.foreach(p => println(p.mkString(" ")))
    }
  }
}
