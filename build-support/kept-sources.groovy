// Copies src/main/java to target/kept-src, leaving out the sources that excluded-sources.txt lists
// (one path or glob under src/main/java a line; '#' starts a comment), and the stand-ins under stubs/
// (but stubs/backend, the backend stand-in, which the tests compile and start).
// Only changed files are copied.
import java.nio.file.*

def root = project.basedir.toPath().resolve('src/main/java')
def out = Paths.get(project.properties['kept.sources'])
def fs = FileSystems.getDefault()
def listed = new File(project.basedir, 'build-support/excluded-sources.txt').readLines()
  .collect { it.replaceAll(/#.*/, '').trim() }.findAll { it }
def plain = listed.findAll { !(it =~ /[*?\[{]/) } as Set
def matchers = listed.findAll { it =~ /[*?\[{]/ }.collect { fs.getPathMatcher('glob:' + it) }
def kept = [] as Set
def copy = { Path p, Path rel ->
  kept << rel.toString()
  def dest = out.resolve(rel)
  if (!Files.exists(dest) || Files.getLastModifiedTime(dest) != Files.getLastModifiedTime(p)) {
    Files.createDirectories(dest.parent)
    Files.copy(p, dest, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES)
  }
}
Files.walk(root).filter { Files.isRegularFile(it) }.forEach { p ->
  def rel = root.relativize(p)
  if (!plain.contains(rel.toString()) && !matchers.any { it.matches(rel) }) copy(p, rel)
}
def stubs = project.basedir.toPath().resolve('stubs')
if (Files.isDirectory(stubs)) {
  Files.walk(stubs).filter { Files.isRegularFile(it) && it.toString() =~ /\.(kt|java)$/ && !stubs.relativize(it).startsWith('backend') }.forEach { p -> copy(p, stubs.relativize(p)) }
}
if (Files.exists(out)) {
  Files.walk(out).filter { Files.isRegularFile(it) }.toList().each { p ->
    if (!kept.contains(out.relativize(p).toString())) Files.delete(p)
  }
}
log.info("kept-sources: ${kept.size()} source files in the build")
