from geometry.shapes import Circle, Rectangle, Square


def total_area(shapes):
    total = 0
    for shape in shapes:
        total += shape.area()
    return total


def largest_shape(shapes):
    largest = None
    for shape in shapes:
        if largest is None or shape.area() > largest.area():
            largest = shape
    return largest


def circle_area(radius):
    return Circle(radius).area()


def rectangle_area(width, height):
    return Rectangle(width, height).area()


def square_area(side):
    return Square(side).area()
